package com.lg.cloud.archive;

import com.lg.cloud.networking.ApiService;
import com.lg.vspace.networking.RetrofitManager;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\b\n\0\n\u0002\u0018\u0002\n\0\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002"},
   d2 = {"<anonymous>", "Lcom/lg/cloud/networking/ApiService;", "invoke"},
   k = 3,
   mv = {1, 7, 1},
   xi = 48
)
final class ApiServiceProvider extends Lambda<ApiService> implements Function0<ApiService> {
   public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

   @Override
   @NotNull
   public final ApiService invoke() {
      ApiService service = RetrofitManager.INSTANCE.createService(ApiService.class, ApiServiceProviderConfigurator.INSTANCE);
      return service;
   }

   ApiServiceProvider() {
      super(0);
   }
}
