package com.lg.cloud.archive;

import com.lg.cloud.base.BaseListViewModel;
import com.lg.cloud.networking.ApiService;
import com.lg.vspace.archive.data.Archive;
import com.lg.vspace.networking.RetrofitManager;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\u001a\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\t\b\u0016\u0018\0 \u000e*\b\b\0\u0010\u0001*\u00020\u00022\b\u0012\u0004\u0012\u0002H\u00010\u0003:\u0001\u000eB\u0005\u00a2\u0006\u0002\u0010\u0004R\u001a\u0010\u0005\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001a\u0010\u000b\u001a\u00020\u0006X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\b\"\u0004\b\r\u0010\n\u00a8\u0006\u000f"},
   d2 = {"Lcom/lg/cloud/model/ArchiveListViewModel;", "T", "Lcom/lg/vspace/archive/data/Archive;", "Lcom/lg/cloud/base/BaseListViewModel;", "()V", "mGameId", "", "getMGameId", "()Ljava/lang/String;", "setMGameId", "(Ljava/lang/String;)V", "mGameName", "getMGameName", "setMGameName", "Companion", "cloud_release"},
   k = 1,
   mv = {1, 7, 1},
   xi = 48
)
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
      String value = com.lody.virtual.client.e.l_2.i().B();
      this.mGameId = value;
      value = com.lody.virtual.client.e.l_2.i().D();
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

   @Metadata(
      d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0011\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"},
      d2 = {"Lcom/lg/cloud/model/ArchiveListViewModel$Companion;", "", "()V", "mApi", "Lcom/lg/cloud/networking/ApiService;", "getMApi", "()Lcom/lg/cloud/networking/ApiService;", "cloud_release"},
      k = 1,
      mv = {1, 7, 1},
      xi = 48
   )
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
