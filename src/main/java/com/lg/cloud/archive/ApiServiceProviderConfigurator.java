package com.lg.cloud.archive;

import com.lg.login.network.GlobalParamInterceptor;
import com.lg.login.network.OkHttpRetryInterceptor;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\f\n\0\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001*\u00020\u0002H\n\u00a2\u0006\u0002\b\u0003"},
   d2 = {"<anonymous>", "", "Lokhttp3/OkHttpClient$Builder;", "invoke"},
   k = 3,
   mv = {1, 7, 1},
   xi = 48
)
final class ApiServiceProviderConfigurator extends Lambda implements Function1 {
   public static final ApiServiceProviderConfigurator INSTANCE = new ApiServiceProviderConfigurator();

   ApiServiceProviderConfigurator() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      invoke((OkHttpClient.Builder) value);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull OkHttpClient.Builder $this$createService) {
      $this$createService.c(new GlobalParamInterceptor());
      $this$createService.c(new OkHttpRetryInterceptor(0, 1, null));
   }
}
