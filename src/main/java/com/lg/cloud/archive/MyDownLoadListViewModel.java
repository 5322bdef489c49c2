package com.lg.cloud.archive;

import android.annotation.SuppressLint;

import com.lg.cloud.networking.ApiService;
import com.lg.cloud.utils.ExtensionsKt;
import com.lg.vspace.archive.data.ArchiveEntity;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class MyDownLoadListViewModel extends ArchiveListViewModel {
   @NotNull
   private final Lazy mApi$delegate;

   public MyDownLoadListViewModel() {
      this.mApi$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);
      VArchiveHelper.INSTANCE.setOnVArchiveDownloadedListener(new Function1() {
         @Override
         public Object invoke(Object value) {
            this.invoke((VArchiveEntity)value);
            return Unit.INSTANCE;
         }

         public final void invoke(@NotNull VArchiveEntity it) {
            syncDownloadArchive(it);
         }
      });
      this.syncDownloadedArchives();
   }

   private final ApiService getMApi() {
      Lazy delegate = this.mApi$delegate;
      ApiService api = (ApiService)delegate.getValue();
      return api;
   }

   @SuppressLint({"CheckResult"})
   private final void syncDownloadArchive(VArchiveEntity archiveEntity) {
      this.getMApi().syncGameArchive(archiveEntity.getGameId(), archiveEntity.getId()).subscribeOn(Schedulers.io()).subscribe(new SyncArchiveCallback(archiveEntity));
   }

   // Reports every downloaded archive that is not yet marked as synced.
   @SuppressLint({"CheckResult"})
   public final void syncDownloadedArchives() {
      ArrayList<VArchiveEntity> list = new ArrayList<>();
      HashSet ids = new HashSet();
      List entities = VArchiveHelper.INSTANCE.getVArchiveEntityList();
      Iterator iterator = entities.iterator();

      while(true) {
         VArchiveEntity entity;
         do {
            if (!iterator.hasNext()) {
               if (ids.isEmpty()) {
                  return;
               }

               String gameId = this.getMGameId();
               this.getMApi().syncGameArchives(gameId, ExtensionsKt.toRequestBody(ids)).subscribeOn(Schedulers.io()).subscribe(new SyncArchivesCallback(list));
               return;
            }

            entity = (VArchiveEntity)iterator.next();
         } while(entity.isLocal() != 0);

         ids.add(entity.getId());
         list.add(entity);
      }
   }

   private static final List invokeMapper(Function1 mapper, Object value) {
      return (List)mapper.invoke(value);
   }

   @Override
   @NotNull
   public Single<List<ArchiveEntity>> provideDataSingle(int page) {
      ApiService api = this.getMApi();
      String gameId = this.getMGameId();
      Single histories = api.getArchivesDownloadHistories(gameId, page, 20);
      // Fills in the current game on every archive returned by the server.
      Function1 mapper = new Function1() {
         @NotNull
         public final List<ArchiveEntity> invoke(@NotNull List<ArchiveEntity> list) {
            MyDownLoadListViewModel owner = MyDownLoadListViewModel.this;
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) {
               ArchiveEntity archive = (ArchiveEntity)iterator.next();
               archive.setGameId(owner.getMGameId());
               archive.setGameName(owner.getMGameName());
            }

            return list;
         }

         @Override
         public Object invoke(Object value) {
            return this.invoke((List)value);
         }
      };
      return histories.map(value -> invokeMapper(mapper, value));
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      VArchiveHelper.INSTANCE.setOnVArchiveDownloadedListener((Function1)null);
   }

   // Local downloads of this game that are not yet synced come first; server entries with the same id are skipped.
   @Override
   public void postList(@NotNull List list) {
      HashSet ids = new HashSet();
      List entities = VArchiveHelper.INSTANCE.getVArchiveEntityListLiveData().getValue();
      ArrayList items = new ArrayList();
      if (entities != null) {
         Iterator iterator = entities.iterator();

         while(iterator.hasNext()) {
            VArchiveEntity it = (VArchiveEntity)iterator.next();
            if (Intrinsics.areEqual(it.getGameId(), this.getMGameId()) && it.getType() == 1 && it.isLocal() == 0) {
               ids.add(it.getId());
               String id = it.getId();
               String name = it.getName();
               String gameId = it.getGameId();
               String descContent = it.getDescContent();
               String url = it.getUrl();
               String configUrl = it.getConfigUrl();
               String md5 = it.getMd5();
               ArchiveEntity.Time time = new ArchiveEntity.Time(it.getTime(), it.getTime());
               String gameVersion = it.getGameVersion();
               ArchiveEntity archive = new ArchiveEntity(id, name, descContent, url, configUrl, md5, gameVersion, new ArchiveEntity.User(), time, false, gameId, "");
               items.add(archive);
            }
         }
      }

      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         ArchiveEntity it = (ArchiveEntity)element;
         if (!ids.contains(it.getId())) {
            items.add(element);
         }
      }

      super.postList(items);
   }
}
