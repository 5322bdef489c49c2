package com.lg.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lg.common.R;
import com.lg.common.widget.MaterializedRelativeLayout;
import com.lg.common.widget.dsbridge.DWebView;

/**
 * A view binding for the fragment_web.xml layout file.
 */
public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final MaterializedRelativeLayout rootView;

  @NonNull
  public final DWebView webview;

  private FragmentWebBinding(@NonNull MaterializedRelativeLayout rootView, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public MaterializedRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a [FragmentWebBinding] from a [LayoutInflater].
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a [FragmentWebBinding] from a [LayoutInflater].
   *
   * @param attachToParent Whether to add the inflated view to {@code parent}; pass {@code false}
   * if you attach it to the hierarchy yourself.
   */
  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; attaching
    // happens below. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views from the fragment_web layout file.
   */
  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id = R.id.webview;
    // A missing webview stops binding at once with an exception naming the resource, so a binding
    // never holds a null view.
    DWebView webview = rootView.findViewById(id);
    if (webview == null) {
      String resName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    // The layout root must be a MaterializedRelativeLayout, or this cast throws
    // ClassCastException.
    return new FragmentWebBinding((MaterializedRelativeLayout) rootView, webview);
  }
}
