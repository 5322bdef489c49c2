/*
 * Wraps the layout_search_bar resource: an EditText, a plain View, an AppCompatImageView, an
 * ImageView and a TextView under a ConstraintLayout root. bind looks them up by resource ids in
 * both snake_case and camelCase and stores them in camelCase final fields; for example,
 * R.id.et_search goes into etSearch. The class is used both on its own through inflate and through
 * bind on an included subtree, as LayoutHotArchiveTopBinding does.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final AppCompatImageView searchIv;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvSearch;

  private SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull View searchBackground, @NonNull AppCompatImageView searchIv, @NonNull ImageView tvBack,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.searchBackground = searchBackground;
    this.searchIv = searchIv;
    this.tvBack = tvBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the explicit addView does, so parent may be null only
    // while attachToParent is false.
    View root = inflater.inflate(R.layout.layout_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    missingId: {
      // Lookups proceed et_search, search_background, searchIv, tv_back, tv_search; the first null
      // ends the block with id still set to that entry.
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.search_background;
      View searchBackground = rootView.findViewById(id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchIv;
      AppCompatImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      // When this is reached from an enclosing binding, rootView is the included subtree, so that
      // subtree's own root must be a ConstraintLayout or this cast throws.
      return new SearchBarBinding((ConstraintLayout) rootView, etSearch, searchBackground, searchIv,
          tvBack, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
