package com.lg.cloud.archive;

import com.lg.login.network.GlobalParamInterceptor;
import com.lg.login.network.OkHttpRetryInterceptor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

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

   public final void invoke(@NotNull OkHttpClient.Builder builder) {
      builder.addInterceptor(new GlobalParamInterceptor());
      builder.addInterceptor(new OkHttpRetryInterceptor(0, 1, null));
   }
}
