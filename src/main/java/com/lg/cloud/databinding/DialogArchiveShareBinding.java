/*
 * Binds the dialog_archive_share layout, which has a RelativeLayout root with title, cancel and
 * confirm TextViews plus two ClearEditTextView inputs, nameEt and shareInfoTv. inflate delegates
 * to bind. bind resolves all five children before constructing, so a layout change that drops or
 * renames one surfaces as an exception at bind time.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;
import com.lg.cloud.view.ClearEditTextView;

public final class DialogArchiveShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final ClearEditTextView nameEt;

  /**
   * Looked up as a ClearEditTextView, the same view class as nameEt.
   */
  @NonNull
  public final ClearEditTextView shareInfoTv;

  @NonNull
  public final TextView titleTv;

  private DialogArchiveShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView confirmTv, @NonNull ClearEditTextView nameEt,
      @NonNull ClearEditTextView shareInfoTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.confirmTv = confirmTv;
    this.nameEt = nameEt;
    this.shareInfoTv = shareInfoTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArchiveShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArchiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the root itself; with attachToParent true, parent must be non-null
    // for the addView call.
    View root = inflater.inflate(R.layout.dialog_archive_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArchiveShareBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id holds the ID being checked, so a break carries the first
    // missing ID out; for example, a missing nameEt leaves id at R.id.nameEt and skips shareInfoTv
    // and titleTv.
    missingId: {
      id = R.id.cancelTv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.confirmTv;
      TextView confirmTv = rootView.findViewById(id);
      if (confirmTv == null) {
        break missingId;
      }

      id = R.id.nameEt;
      // The generic result of findViewById is assigned to ClearEditTextView, so a view of another
      // class under this ID throws ClassCastException.
      ClearEditTextView nameEt = rootView.findViewById(id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.shareInfoTv;
      ClearEditTextView shareInfoTv = rootView.findViewById(id);
      if (shareInfoTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogArchiveShareBinding((RelativeLayout) rootView, cancelTv, confirmTv, nameEt,
          shareInfoTv, titleTv);
    }
    // Only reached through break; the failing ID's resource name is built into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
