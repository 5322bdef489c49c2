package com.lg.cloud.archive;

import com.lg.cloud.entity.HotArchiveEmptyEntity;
import com.lg.cloud.entity.HotArchiveTopEntity;
import com.lg.vspace.archive.data.Archive;
import com.lg.vspace.archive.data.ArchiveEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;

/**
 * The shared saves of the game (the Hot tab), searched by a key and sorted newest or hottest. The
 * first page starts with the search row, and holds the "none" row when no save is found.
 */
public final class HotArchiveListViewModel extends ArchiveListViewModel<Archive> {
    private final HotArchiveTopEntity top = new HotArchiveTopEntity();
    private String searchKey = "";
    private SortType sortType = SortType.HOTTEST;

    public void setSearchKey(String key) {
        searchKey = key;
        loadData(true);
    }

    public void setSortType(SortType type) {
        sortType = type;
        loadData(true);
    }

    @Override
    public Single<List<Archive>> provideDataSingle(int page) {
        return getApi().getSharedArchives(getMGameId(), page, sortType.name().toLowerCase(Locale.ROOT), searchKey).map(list -> {
            List<Archive> rows = new ArrayList<>();
            if (page == 1) {
                rows.add(top);
                if (list.isEmpty()) {
                    rows.add(new HotArchiveEmptyEntity());
                }
            }
            for (ArchiveEntity archive : list) {
                archive.setGameId(getMGameId());
                archive.setGameName(getMGameName());
                rows.add(archive);
            }
            return rows;
        });
    }

    /** The orders the Hot list offers; the value is the selector's label. */
    public enum SortType {
        NEWEST("最新"), HOTTEST("最热");

        private final String value;

        SortType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
