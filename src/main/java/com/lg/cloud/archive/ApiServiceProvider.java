package com.lg.cloud.archive;

import com.lg.cloud.networking.ApiService;
import com.lg.vspace.networking.RetrofitManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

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
