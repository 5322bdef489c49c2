/*
 * Holds typed references to the views of the piece_list layout: inflate builds the view tree and
 * hands it to bind, which looks up each required child by ID and fails fast if one is absent. The
 * root view is stored twice, as rootView and as containerList, so both fields point at the same
 * RelativeLayout. Callers either inflate a new tree or bind one that already exists, and the
 * resulting object's fields are final.
 */
package com.lg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.common.R;
import com.lg.common.widget.LoadingView;

/**
 * A view binding for the piece_list.xml layout file.
 */
public final class PieceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final RelativeLayout containerList;

  @NonNull
  public final LoadingView pgListLoading;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  private PieceListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout containerList,
      @NonNull LoadingView pgListLoading, @NonNull RecyclerView recyclerview,
      @NonNull SwipeRefreshLayout swiperefresh) {
    this.rootView = rootView;
    this.containerList = containerList;
    this.pgListLoading = pgListLoading;
    this.recyclerview = recyclerview;
    this.swiperefresh = swiperefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a [PieceListBinding] from a [LayoutInflater].
   */
  @NonNull
  public static PieceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a [PieceListBinding] from a [LayoutInflater].
   *
   * @param attachToParent Whether to add the inflated view to {@code parent}; pass {@code false}
   * if you attach it to the hierarchy yourself.
   */
  @NonNull
  public static PieceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so a non-null parent only supplies layout
    // params; attaching happens on the next line, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.piece_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the piece_list layout file.
   */
  @NonNull
  public static PieceListBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a RelativeLayout fails with ClassCastException before
    // any child lookup runs.
    RelativeLayout containerList = (RelativeLayout) rootView;

    int id = R.id.pg_list_loading;
    LoadingView pgListLoading = rootView.findViewById(id);
    // Each lookup is checked in turn, so only the first missing view is reported, with
    // getResourceName giving the full "package:id/name" form, e.g. the recyclerview check is never
    // reached if pg_list_loading is absent.
    if (pgListLoading == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    id = R.id.recyclerview;
    RecyclerView recyclerview = rootView.findViewById(id);
    if (recyclerview == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    id = R.id.swiperefresh;
    SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
    if (swiperefresh == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    return new PieceListBinding((RelativeLayout) rootView, containerList, pgListLoading, recyclerview,
        swiperefresh);
  }
}
