/*
 * Gives typed access to the dialog_archive_limit layout, which has a FrameLayout root with a
 * RecyclerView and four TextViews. Both inflate overloads funnel into bind. bind finds each child
 * by ID and constructs the binding only after all five are found, so callers get either every view
 * or an exception.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;

public final class DialogArchiveLimitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvArchives;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private DialogArchiveLimitBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvArchives, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvArchives = rvArchives;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchiveLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent gives the root no parent to build layout params from, so its
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchiveLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached by hand, so attachToParent true requires
    // a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_archive_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchiveLimitBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; if
    // tv_confirm is absent, id ends as R.id.tv_confirm and tv_description and tv_title are never
    // looked up.
    missingId: {
      id = R.id.rv_archives;
      RecyclerView rvArchives = rootView.findViewById(id);
      if (rvArchives == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new DialogArchiveLimitBinding((FrameLayout) rootView, rvArchives, tvCancel, tvConfirm,
          tvDescription, tvTitle);
    }
    // Reached only via break; getResourceName turns the failing id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
