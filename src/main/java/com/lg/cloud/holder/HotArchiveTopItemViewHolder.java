/*
 * Drives the header row of the hot archive list, a sort switch and a search bar, and forwards each
 * choice to HotArchiveListViewModel. bind wires every listener once. orderList and orderIndex are
 * shared between that setup and the checked callback, so the position the switch reports picks the
 * SortType. Search and back clicks both go through changeSearchStatus, which sets the view model's
 * search key and hides the keyboard.
 */
package com.lg.cloud.holder;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.cloud.R;
import com.lg.cloud.databinding.LayoutHotArchiveTopBinding;
import com.lg.cloud.archive.HotArchiveListViewModel;
import com.lg.cloud.archive.HotArchiveListViewModel.SortType;
import com.lg.common.utils.DensityUtils;
import com.lg.common.toast.ToastUtils2;
import com.lg.common.utils.KeyboardUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HotArchiveTopItemViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final LayoutHotArchiveTopBinding binding;
    @NotNull
    private final HotArchiveListViewModel viewModel;
    /**
     * Passed to orderSfv as the initially checked position. With the default list [NEWEST,
     * HOTTEST], index 1 starts on HOTTEST.
     */
    private int orderIndex;
    @NotNull
    private List<? extends SortType> orderList;
    /**
     * Set by changeSearchStatus: true after a successful search, false after back.
     */
    private boolean isSearch;

    public HotArchiveTopItemViewHolder(@NotNull LayoutHotArchiveTopBinding mBinding, @NotNull HotArchiveListViewModel mViewModel) {
        super(mBinding.getRoot());
        this.binding = mBinding;
        this.viewModel = mViewModel;
        this.orderIndex = 1;
        this.orderList = CollectionsKt.listOf(new SortType[]{SortType.NEWEST, SortType.HOTTEST});
    }

    public final void bind() {
        initSearchBar();
    }

    /**
     * When opened, the trimmed text becomes the key, or "" if the field has no Editable. When
     * closed, the key is always "". The back button is visible only while open, and the keyboard
     * is hidden in both cases.
     */
    private final void changeSearchStatus(boolean open) {
        isSearch = open;
        View tvBack = binding.searchBar.tvBack;
        tvBack.setVisibility(open ? View.VISIBLE : View.GONE);
        if (open) {
            Editable t = binding.searchBar.etSearch.getText();
            String value = "";
            if (t != null) {
                value = t.toString().trim();
            }

            viewModel.setSearchKey(value);
        } else {
            viewModel.setSearchKey("");
        }
        KeyboardUtils.hideSoftInputForView(binding.getRoot().getContext(), binding.searchBar.etSearch);
    }

    private final void initSearchBar() {
        final LayoutHotArchiveTopBinding binding = this.binding;
        binding.searchBar.etSearch.setHint(DensityUtils.getString(R.string.cloud_archive_search_hint));
        // Labels are built in orderList order, so a position reported by the switch indexes the
        // same SortType in orderList.
        ArrayList<String> itemList = new ArrayList<>(orderList.size());
        for (SortType type : orderList) {
            itemList.add(type.getValue());
        }
        binding.orderSfv.setItemList(itemList, orderIndex);
        binding.orderSfv.setOnCheckedCallback(position -> {
            orderIndex = position;
            // Example: tapping the first label gives position 0, which is NEWEST, and that is sent
            // to the view model.
            viewModel.setSortType(orderList.get(position));
        });
        // The keyboard's search action is routed through tvSearch's click so that it meets the
        // same blank check. Returning true consumes every editor action, including ones other than
        // search.
        binding.searchBar.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchBar.tvSearch.performClick();
            }
            return true;
        });
        binding.searchBar.tvSearch.setOnClickListener(v -> {
            String key = binding.searchBar.etSearch.getText().toString().trim();
            // When StringsKt.isBlank accepts the key, a hint toast is shown and search mode is left
            // unchanged.
            if (StringsKt.isBlank(key)) {
                ToastUtils2.showToast(DensityUtils.getString(R.string.search_hint));
                return;
            }
            changeSearchStatus(true);
        });
        // Search mode is closed before the field is cleared, so the key sent is "" and does not
        // depend on the text.
        binding.searchBar.tvBack.setOnClickListener(v -> {
            changeSearchStatus(false);
            binding.searchBar.etSearch.setText("");
        });
    }
}
