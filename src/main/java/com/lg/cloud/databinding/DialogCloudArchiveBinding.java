/*
 * Binds the dialog_cloud_archive layout, whose root is a RadiusCardView. It holds tip and title
 * views, logout and upload TextViews, a divider, a tab container, a SlidingTabLayout and a
 * ViewPager. inflate hands the inflated root to bind, which resolves all nine children in a fixed
 * order. The binding is built only if none of them is missing.
 */
package com.lg.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.SlidingTabLayout;
import com.lg.cloud.R;
import com.lg.cloud.view.RadiusCardView;

public final class DialogCloudArchiveBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final ImageView cloudTipsIv;

  @NonNull
  public final TextView cloudTipsTv;

  @NonNull
  public final TextView cloudTitleTv;

  /**
   * Kept as a plain View, so any view class satisfies this ID.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView logoutTv;

  @NonNull
  public final RelativeLayout tabContainerRl;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView uploadBtn;

  /**
   * The ViewPager is bound like any other child; nothing here connects it to tabLayout.
   */
  @NonNull
  public final ViewPager viewPager;

  private DialogCloudArchiveBinding(@NonNull RadiusCardView rootView,
      @NonNull ImageView cloudTipsIv, @NonNull TextView cloudTipsTv,
      @NonNull TextView cloudTitleTv, @NonNull View dividerLine, @NonNull TextView logoutTv,
      @NonNull RelativeLayout tabContainerRl, @NonNull SlidingTabLayout tabLayout,
      @NonNull TextView uploadBtn, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cloudTipsIv = cloudTipsIv;
    this.cloudTipsTv = cloudTipsTv;
    this.cloudTitleTv = cloudTitleTv;
    this.dividerLine = dividerLine;
    this.logoutTv = logoutTv;
    this.tabContainerRl = tabContainerRl;
    this.tabLayout = tabLayout;
    this.uploadBtn = uploadBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloudArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloudArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only on request; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_cloud_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloudArchiveBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so any break leaves the ID of the first absent view; if
    // tabLayout is missing, id is R.id.tabLayout and uploadBtn and viewPager are never looked up.
    missingId: {
      id = R.id.cloudTipsIv;
      ImageView cloudTipsIv = rootView.findViewById(id);
      if (cloudTipsIv == null) {
        break missingId;
      }

      id = R.id.cloudTipsTv;
      TextView cloudTipsTv = rootView.findViewById(id);
      if (cloudTipsTv == null) {
        break missingId;
      }

      id = R.id.cloudTitleTv;
      TextView cloudTitleTv = rootView.findViewById(id);
      if (cloudTitleTv == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.logoutTv;
      TextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.tabContainerRl;
      RelativeLayout tabContainerRl = rootView.findViewById(id);
      if (tabContainerRl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // SlidingTabLayout comes from the com.flyco.tablayout library, so the view under this ID
      // must be of that class or the assignment throws ClassCastException.
      SlidingTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.uploadBtn;
      TextView uploadBtn = rootView.findViewById(id);
      if (uploadBtn == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RadiusCardView, so bind only accepts a view of that type.
      return new DialogCloudArchiveBinding((RadiusCardView) rootView, cloudTipsIv, cloudTipsTv,
          cloudTitleTv, dividerLine, logoutTv, tabContainerRl, tabLayout, uploadBtn, viewPager);
    }
    // Only a break reaches here; the missing ID's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
