package com.lg.cloud.archive;

import com.lg.vspace.archive.data.ArchiveEntity;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class MyArchiveListViewModel extends ArchiveListViewModel<ArchiveEntity> {
   @NotNull
   public static final String SORT_TYPE_CREATE = "time.create:-1";
   @NotNull
   public static final MyArchiveListViewModel.Companion Companion = new MyArchiveListViewModel.Companion((DefaultConstructorMarker)null);

   private static final List invokeMapper(Function1 mapper, Object value) {
      return (List)mapper.invoke(value);
   }

   @Override
   @NotNull
   public Observable<List<ArchiveEntity>> provideDataObservable(int page) {
      Observable myArchives = ArchiveListViewModel.Companion.getMApi().getMyArchives(this.getMGameId(), page, "time.create:-1");
      // Fills in the current game on every archive returned by the server.
      Function1 mapper = new Function1() {
         @NotNull
         public final List<ArchiveEntity> invoke(@NotNull List<ArchiveEntity> list) {
            MyArchiveListViewModel owner = MyArchiveListViewModel.this;

            for (ArchiveEntity archive : list) {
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
      Observable mapped = myArchives.map(value -> invokeMapper(mapper, value));
      return mapped;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
