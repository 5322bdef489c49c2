package com.lg.cloud.archive;

import com.lg.cloud.networking.BiResponse;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;


import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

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
