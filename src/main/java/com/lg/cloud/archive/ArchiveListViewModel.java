package com.lg.cloud.archive;

import com.lg.cloud.base.BaseListViewModel;
import com.lg.cloud.networking.ApiService;
import com.lg.vspace.archive.data.Archive;
import com.lg.vspace.networking.RetrofitManager;
import com.lody.virtual.client.core.VirtualCore;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public class ArchiveListViewModel<T extends Archive> extends BaseListViewModel<T> {
   @NotNull
   private String mGameId;
   @NotNull
   private String mGameName;
   @NotNull
   private static final ApiService mApi;
   @NotNull
   public static final ArchiveListViewModel.Companion Companion;

   public ArchiveListViewModel() {
      String value = VirtualCore.get().getGameId();
      this.mGameId = value;
      value = VirtualCore.get().getGameName();
      this.mGameName = value;
   }

   @NotNull
   public final String getMGameId() {
      return this.mGameId;
   }

   public final void setMGameId(@NotNull String gameId) {
      this.mGameId = gameId;
   }

   @NotNull
   public final String getMGameName() {
      return this.mGameName;
   }

   public final void setMGameName(@NotNull String gameName) {
      this.mGameName = gameName;
   }

   public static final ApiService getApi() {
      return ArchiveListViewModel.mApi;
   }

   static {
      Companion = new ArchiveListViewModel.Companion((DefaultConstructorMarker)null);
      mApi = RetrofitManager.INSTANCE.createService(ApiService.class, ApiClientConfigurator.INSTANCE);
   }

   public static final class Companion {
      @NotNull
      public final ApiService getMApi() {
         return ArchiveListViewModel.getApi();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
