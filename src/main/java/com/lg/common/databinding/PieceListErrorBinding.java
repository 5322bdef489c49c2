package com.lg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.common.R;

/**
 * A view binding for the piece_list_error.xml layout file.
 */
public final class PieceListErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnError;

  @NonNull
  public final FrameLayout containerError;

  @NonNull
  public final TextView tvError;

  private PieceListErrorBinding(@NonNull FrameLayout rootView, @NonNull TextView btnError,
      @NonNull FrameLayout containerError, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.containerError = containerError;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a [PieceListErrorBinding] from a [LayoutInflater].
   */
  @NonNull
  public static PieceListErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a [PieceListErrorBinding] from a [LayoutInflater].
   *
   * @param attachToParent Whether to add the inflated view to {@code parent}; pass {@code false}
   * if you attach it to the hierarchy yourself.
   */
  @NonNull
  public static PieceListErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; attaching
    // happens below. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.piece_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the piece_list_error layout file.
   */
  @NonNull
  public static PieceListErrorBinding bind(@NonNull View rootView) {
    // btn_error is checked before the root cast below. A layout missing it reports the missing ID
    // even if the root type is also wrong.
    int id = R.id.btn_error;
    TextView btnError = rootView.findViewById(id);
    if (btnError == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // containerError is the root itself, the same object as rootView. A root that is not a
    // FrameLayout throws ClassCastException here.
    FrameLayout containerError = (FrameLayout) rootView;

    id = R.id.tv_error;
    TextView tvError = rootView.findViewById(id);
    if (tvError == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    return new PieceListErrorBinding((FrameLayout) rootView, btnError, containerError, tvError);
  }
}
