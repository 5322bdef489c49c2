package com.lg.cloud.archive;

import com.lg.cloud.networking.BiResponse;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Metadata;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0!\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0014\u0010\u0003\u001a\u00020\u00042\n\u0010\u0005\u001a\u00060\u0006j\u0002`\u0007H\u0016J\u0010\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\u0002H\u0016\u00a8\u0006\n"},
   d2 = {"com/lg/cloud/model/MyDownLoadListViewModel$syncDownloadedArchives$2", "Lcom/lg/cloud/networking/BiResponse;", "Lokhttp3/ResponseBody;", "onFailure", "", "exception", "Ljava/lang/Exception;", "Lkotlin/Exception;", "onSuccess", "data", "cloud_release"},
   k = 1,
   mv = {1, 7, 1},
   xi = 48
)
public final class SyncArchivesCallback extends BiResponse<ResponseBody> {
   private final ArrayList<VArchiveEntity> $list;

   SyncArchivesCallback(ArrayList<VArchiveEntity> list) {
      this.$list = list;
   }

   @Override
   public void onSuccess(@NotNull ResponseBody data) {
      Iterator<VArchiveEntity> iterator = this.$list.iterator();

      while(iterator.hasNext()) {
         VArchiveEntity vArchiveEntity = iterator.next();
         vArchiveEntity.setLocal(1);
      }

      if (!this.$list.isEmpty()) {
         VArchiveHelper.INSTANCE.updateArchives(this.$list);
      }

   }

   @Override
   public void onFailure(@NotNull Exception exception) {
      // Failures are ignored; the archives stay unsynced.
   }
}
