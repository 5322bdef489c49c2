package com.lg.cloud.archive;

import com.lg.cloud.networking.BiResponse;
import com.lg.vspace.archive.db.VArchiveEntity;
import com.lg.vspace.archive.helper.VArchiveHelper;

import java.util.ArrayList;
import java.util.Iterator;


import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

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
