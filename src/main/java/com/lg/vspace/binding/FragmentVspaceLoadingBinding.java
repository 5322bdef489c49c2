/*
 * Binds the views of the fragment_vspace_loading layout to typed fields so callers avoid repeated
 * lookups. The inflate overloads turn the layout resource into a view tree and pass it to bind.
 * bind looks up seven required children by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws, naming the first id it could not find. Each instance
 * holds the root ConstraintLayout and its children, and none of these references change after
 * construction.
 */
package com.lg.vspace.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.common.widget.GameIconView;
import com.lg.vspace.R;

public final class FragmentVspaceLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainerFl;

  /**
   * Held as a ViewStub, so its layout is not built until something calls inflate on it; after that
   * the stub leaves the hierarchy, and this field still points at the stub, not at the inflated
   * view.
   */
  @NonNull
  public final ViewStub bottomHintVs;

  @NonNull
  public final CoordinatorLayout doNotDeleteThisEmptyLayout;

  @NonNull
  public final GameIconView gameIconIv;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ViewStub topHintVs;

  private FragmentVspaceLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainerFl, @NonNull ViewStub bottomHintVs,
      @NonNull CoordinatorLayout doNotDeleteThisEmptyLayout, @NonNull GameIconView gameIconIv,
      @NonNull ImageView maskView, @NonNull TextView nameTv, @NonNull ViewStub topHintVs) {
    this.rootView = rootView;
    this.adContainerFl = adContainerFl;
    this.bottomHintVs = bottomHintVs;
    this.doNotDeleteThisEmptyLayout = doNotDeleteThisEmptyLayout;
    this.gameIconIv = gameIconIv;
    this.maskView = maskView;
    this.nameTv = nameTv;
    this.topHintVs = topHintVs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVspaceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVspaceLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params; attaching happens separately below, so the returned root is the inflated view
    // itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_vspace_loading, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVspaceLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id just tried, so the
    // exception after the block names that view; for example, if maskView is absent, adContainerFl
    // through gameIconIv were already found and the message names maskView's resource.
    missingId: {
      id = R.id.adContainerFl;
      LinearLayout adContainerFl = rootView.findViewById(id);
      if (adContainerFl == null) {
        break missingId;
      }

      id = R.id.bottomHintVs;
      ViewStub bottomHintVs = rootView.findViewById(id);
      if (bottomHintVs == null) {
        break missingId;
      }

      id = R.id.do_not_delete_this_empty_layout;
      CoordinatorLayout doNotDeleteThisEmptyLayout = rootView.findViewById(id);
      if (doNotDeleteThisEmptyLayout == null) {
        break missingId;
      }

      id = R.id.gameIconIv;
      GameIconView gameIconIv = rootView.findViewById(id);
      if (gameIconIv == null) {
        break missingId;
      }

      id = R.id.maskView;
      ImageView maskView = rootView.findViewById(id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.topHintVs;
      ViewStub topHintVs = rootView.findViewById(id);
      if (topHintVs == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type would throw
      // ClassCastException here.
      return new FragmentVspaceLoadingBinding((ConstraintLayout) rootView, adContainerFl,
          bottomHintVs, doNotDeleteThisEmptyLayout, gameIconIv, maskView, nameTv, topHintVs);
    }
    // Reached only after a break; turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
