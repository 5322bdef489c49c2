/*
 * Binds the layout_hot_archive_top resource, whose LinearLayout root holds a SegmentedFilterView
 * and an included search bar. bind finds both children, then delegates the search bar subtree to
 * SearchBarBinding.bind, so the holder exposes that nested binding rather than a plain view. The
 * inflate overloads create the tree and pass its root to bind.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;
import com.lg.cloud.view.SegmentedFilterView;

public final class LayoutHotArchiveTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SegmentedFilterView orderSfv;

  @NonNull
  public final SearchBarBinding searchBar;

  private LayoutHotArchiveTopBinding(@NonNull LinearLayout rootView,
      @NonNull SegmentedFilterView orderSfv, @NonNull SearchBarBinding searchBar) {
    this.rootView = rootView;
    this.orderSfv = orderSfv;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotArchiveTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotArchiveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hot_archive_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotArchiveTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.orderSfv;
      SegmentedFilterView orderSfv = rootView.findViewById(id);
      if (orderSfv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // The search bar is fetched as a plain View because SearchBarBinding.bind does its own cast
      // and child lookups on it.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      // A failure inside this nested bind throws from SearchBarBinding with the nested id, such as
      // et_search, and skips this method's own missing-id message.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      return new LayoutHotArchiveTopBinding((LinearLayout) rootView, orderSfv, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
