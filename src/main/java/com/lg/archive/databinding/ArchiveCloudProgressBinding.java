/*
 * Binds the archive_cloud_progress layout. inflate builds the view tree and passes its root to
 * bind, which finds a progress bar and three text views by id and stores them with the root in a
 * final holder. The tipsRootLayout field is the root view itself, not a child lookup, so getRoot
 * and tipsRootLayout return the same object. A missing child throws a NullPointerException that
 * names its resource id.
 */
package com.lg.archive.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lg.archive.R;

public final class ArchiveCloudProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout tipsRootLayout;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView tipsContentText;

  @NonNull
  public final TextView tipsTitleText;

  private ArchiveCloudProgressBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout tipsRootLayout, @NonNull TextView progressText,
      @NonNull TextView tipsContentText, @NonNull TextView tipsTitleText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tipsRootLayout = tipsRootLayout;
    this.progressText = progressText;
    this.tipsContentText = tipsContentText;
    this.tipsTitleText = tipsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchiveCloudProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchiveCloudProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so attaching depends only on attachToParent; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.archive_cloud_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchiveCloudProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_archive_progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup is done because the root serves as the tips container; a root of another type
      // throws a ClassCastException here, before any text view is checked.
      ConstraintLayout tipsRootLayout = (ConstraintLayout) rootView;

      // id tracks the current lookup, so the message after the block names the view that was not
      // found, e.g. tv_archive_tips_content if that lookup returns null.
      id = R.id.tv_archive_progress;
      TextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.tv_archive_tips_content;
      TextView tipsContentText = rootView.findViewById(id);
      if (tipsContentText == null) {
        break missingId;
      }

      id = R.id.tv_archive_tips_title;
      TextView tipsTitleText = rootView.findViewById(id);
      if (tipsTitleText == null) {
        break missingId;
      }

      return new ArchiveCloudProgressBinding((ConstraintLayout) rootView, progressBar,
          tipsRootLayout, progressText, tipsContentText, tipsTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
