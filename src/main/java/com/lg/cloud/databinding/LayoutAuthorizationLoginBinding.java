/*
 * Exposes the views of the layout_authorization_login resource: three text views, a
 * CheckableImageView, a LinearLayout and the ConstraintLayout root. The two inflate overloads
 * create the tree and route it to bind, which looks up the five children in declaration order and
 * only then builds the holder. A caller that already has an inflated tree can call bind directly.
 * The fields are final, so one instance always refers to the same views.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lg.cloud.R;
import com.lg.cloud.view.CheckableImageView;

public final class LayoutAuthorizationLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorizationTv;

  @NonNull
  public final CheckableImageView checkIv;

  @NonNull
  public final LinearLayout policyContainer;

  @NonNull
  public final TextView privacyPolicyTv;

  @NonNull
  public final TextView tipsTv;

  private LayoutAuthorizationLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorizationTv, @NonNull CheckableImageView checkIv,
      @NonNull LinearLayout policyContainer, @NonNull TextView privacyPolicyTv,
      @NonNull TextView tipsTv) {
    this.rootView = rootView;
    this.authorizationTv = authorizationTv;
    this.checkIv = checkIv;
    this.policyContainer = policyContainer;
    this.privacyPolicyTv = privacyPolicyTv;
    this.tipsTv = tipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorizationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorizationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView call does it when attachToParent is true, so a
    // null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.layout_authorization_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorizationLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.authorizationTv;
      TextView authorizationTv = rootView.findViewById(id);
      if (authorizationTv == null) {
        break missingId;
      }

      id = R.id.checkIv;
      // The generic return type of findViewById assigns straight to CheckableImageView; a view
      // with this id but another class throws ClassCastException instead of taking the missing-id
      // path.
      CheckableImageView checkIv = rootView.findViewById(id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.policyContainer;
      LinearLayout policyContainer = rootView.findViewById(id);
      if (policyContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTv;
      TextView privacyPolicyTv = rootView.findViewById(id);
      if (privacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.tipsTv;
      TextView tipsTv = rootView.findViewById(id);
      if (tipsTv == null) {
        break missingId;
      }

      return new LayoutAuthorizationLoginBinding((ConstraintLayout) rootView, authorizationTv, checkIv,
          policyContainer, privacyPolicyTv, tipsTv);
    }
    // If policyContainer is absent, the authorizationTv and checkIv checks pass, id is left at
    // policyContainer, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
