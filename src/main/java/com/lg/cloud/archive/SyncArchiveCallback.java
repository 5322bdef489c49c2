package com.lg.cloud.archive;

import com.lg.cloud.networking.BiResponse;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;

import kotlin.Metadata;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\u0017\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002*\u0001\0\b\n\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001J\u0010\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0002H\u0016\u00a8\u0006\u0006"},
   d2 = {"com/lg/cloud/model/MyDownLoadListViewModel$syncDownloadArchive$1", "Lcom/lg/cloud/networking/BiResponse;", "Lokhttp3/ResponseBody;", "onSuccess", "", "data", "cloud_release"},
   k = 1,
   mv = {1, 7, 1},
   xi = 48
)
public final class SyncArchiveCallback extends BiResponse<ResponseBody> {
   private final VArchiveEntity $archiveEntity;

   SyncArchiveCallback(VArchiveEntity archiveEntity) {
      this.$archiveEntity = archiveEntity;
   }

   @Override
   public void onSuccess(@NotNull ResponseBody data) {
      this.$archiveEntity.setLocal(1);
      VArchiveHelper.INSTANCE.getVArchiveDao().update(this.$archiveEntity);
   }
}
