/*
 * Binds the piece_default_toolbar layout: a LinearLayout root containing a RelativeLayout back
 * container and a title TextView. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing view to bind. Both routes end in the same id lookups. A missing
 * child stops construction with a NullPointerException that carries the child's resource name.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.vspace.R;

public final class PieceDefaultToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout defaultToolbarBackContainer;

  @NonNull
  public final TextView defaultToolbarTitleTv;

  private PieceDefaultToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout defaultToolbarBackContainer, @NonNull TextView defaultToolbarTitleTv) {
    this.rootView = rootView;
    this.defaultToolbarBackContainer = defaultToolbarBackContainer;
    this.defaultToolbarTitleTv = defaultToolbarTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieceDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieceDefaultToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_default_toolbar, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieceDefaultToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The back container is looked up first, then the title; id keeps the last id tried, so the
    // thrown message can name it.
    missingId: {
      id = R.id.defaultToolbarBackContainer;
      RelativeLayout defaultToolbarBackContainer = rootView.findViewById(id);
      if (defaultToolbarBackContainer == null) {
        break missingId;
      }

      id = R.id.defaultToolbarTitleTv;
      TextView defaultToolbarTitleTv = rootView.findViewById(id);
      if (defaultToolbarTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PieceDefaultToolbarBinding((LinearLayout) rootView, defaultToolbarBackContainer,
          defaultToolbarTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
