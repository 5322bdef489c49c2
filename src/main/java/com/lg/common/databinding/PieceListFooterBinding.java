/*
 * Binds the piece_list_footer layout to typed fields: inflate creates the view tree without
 * letting the inflater attach it, optionally adds it to the parent itself, and then calls bind,
 * which resolves the progress bar and text view by ID. The root RelativeLayout is exposed both
 * through getRoot and as containerFooter, which hold the same instance. A missing child makes bind
 * throw NullPointerException naming that ID instead of returning a partial binding.
 */
package com.lg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.common.R;

/**
 * A view binding for the piece_list_footer.xml layout file.
 */
public final class PieceListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerFooter;

  @NonNull
  public final ProgressBar pgLoadingMore;

  @NonNull
  public final TextView tvFooter;

  private PieceListFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerFooter, @NonNull ProgressBar pgLoadingMore,
      @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.containerFooter = containerFooter;
    this.pgLoadingMore = pgLoadingMore;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a [PieceListFooterBinding] from a [LayoutInflater].
   */
  @NonNull
  public static PieceListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a [PieceListFooterBinding] from a [LayoutInflater].
   *
   * @param attachToParent Whether to add the inflated view to {@code parent}; pass {@code false}
   * if you attach it to the hierarchy yourself.
   */
  @NonNull
  public static PieceListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.piece_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the piece_list_footer layout file.
   */
  @NonNull
  public static PieceListFooterBinding bind(@NonNull View rootView) {
    // containerFooter is the root itself, so a root of any other type fails here with
    // ClassCastException before either child is looked up.
    RelativeLayout containerFooter = (RelativeLayout) rootView;

    int id = R.id.pg_loading_more;
    ProgressBar pgLoadingMore = rootView.findViewById(id);
    // Checks run in field order; if both children are missing, only pg_loading_more is reported in
    // the exception message.
    if (pgLoadingMore == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    id = R.id.tv_footer;
    TextView tvFooter = rootView.findViewById(id);
    if (tvFooter == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // The root is cast again for the rootView field; it is the same object as containerFooter.
    return new PieceListFooterBinding((RelativeLayout) rootView, containerFooter, pgLoadingMore,
        tvFooter);
  }
}
