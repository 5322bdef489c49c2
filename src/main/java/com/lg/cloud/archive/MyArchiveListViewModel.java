package com.lg.cloud.archive;

import com.lg.vspace.archive.data.ArchiveEntity;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\0\n\u0002\u0010\b\n\u0002\b\u0002\u0018\0 \t2\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\tB\u0005\u00a2\u0006\u0002\u0010\u0003J\u001c\u0010\u0004\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00020\u00060\u00052\u0006\u0010\u0007\u001a\u00020\bH\u0016\u00a8\u0006\n"},
   d2 = {"Lcom/lg/cloud/model/MyArchiveListViewModel;", "Lcom/lg/cloud/model/ArchiveListViewModel;", "Lcom/lg/vspace/archive/data/ArchiveEntity;", "()V", "provideDataObservable", "Lio/reactivex/Observable;", "", "page", "", "Companion", "cloud_release"},
   k = 1,
   mv = {1, 7, 1},
   xi = 48
)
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
      Observable mapped = myArchives.A3(value -> invokeMapper(mapper, value));
      return mapped;
   }

   @Metadata(
      d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005"},
      d2 = {"Lcom/lg/cloud/model/MyArchiveListViewModel$Companion;", "", "()V", "SORT_TYPE_CREATE", "", "cloud_release"},
      k = 1,
      mv = {1, 7, 1},
      xi = 48
   )
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
