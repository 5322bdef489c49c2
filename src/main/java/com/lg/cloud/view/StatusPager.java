/*
 * Switches one content view against an empty page and an error page that are placed in the
 * content's parent. Callers get a Builder from Companion.with, set the two layout ids, and build.
 * showEmpty and showError inflate their page on the first call, add it to the parent and keep it.
 * Every show call then sets visibilities so that only one of content, empty and error is visible.
 */
package com.lg.cloud.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Shows a view's content, or in its place an empty or an error page: the pages are inflated into
 * the view's parent (a FrameLayout), over it, when first shown.
 */
public final class StatusPager {
    /**
     * The single instance through which callers reach the Builder, as
     * StatusPager.Companion.with(view).
     */
    public static final Companion Companion = new Companion();

    private final View content;
    /**
     * Layout ids from the Builder, which stay 0 unless set. Each must be set before the matching
     * show call inflates it.
     */
    private final int emptyLayout;
    private final int errorLayout;
    /**
     * Null until the page is first shown; after that the same page is reused.
     */
    private ViewHelper empty;
    private ViewHelper error;

    private StatusPager(View content, int emptyLayout, int errorLayout) {
        this.content = content;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
    }

    public void showContent() {
        show(null);
    }

    @NonNull
    public ViewHelper showEmpty() {
        if (empty == null) {
            empty = new ViewHelper(inflate(emptyLayout));
        }
        return show(empty);
    }

    @NonNull
    public ViewHelper showError() {
        if (error == null) {
            error = new ViewHelper(inflate(errorLayout));
        }
        return show(error);
    }

    private View inflate(int layout) {
        // The cast means the content must already sit in a ViewGroup when a page is first shown.
        ViewGroup parent = (ViewGroup) content.getParent();
        // Inflating against the parent with attachToRoot false gives the page that parent's layout
        // params. addView then puts the page after the existing children, so it draws over the
        // content.
        View page = LayoutInflater.from(content.getContext()).inflate(layout, parent, false);
        parent.addView(page);
        return page;
    }

    private ViewHelper show(ViewHelper shown) {
        // Null means show the content. A shown page hides the content as INVISIBLE, so the content
        // keeps its space, but hides the other page as GONE.
        content.setVisibility(shown == null ? View.VISIBLE : View.INVISIBLE);
        // Pages not yet inflated are skipped.
        for (ViewHelper page : new ViewHelper[]{empty, error}) {
            if (page != null) {
                page.getView().setVisibility(page == shown ? View.VISIBLE : View.GONE);
            }
        }
        // Returned so showEmpty and showError can hand the page to callers; showContent drops the
        // null.
        return shown;
    }

    /** An empty or error page as shown. */
    public static final class ViewHelper {
        private final View view;

        ViewHelper(View view) {
            this.view = view;
        }

        @NonNull
        public View getView() {
            return view;
        }
    }

    public static final class Builder {
        private final View content;
        private int emptyLayout;
        private int errorLayout;

        Builder(View content) {
            this.content = content;
        }

        public Builder setEmptyLayout(@LayoutRes int layout) {
            emptyLayout = layout;
            return this;
        }

        public Builder setErrorLayout(@LayoutRes int layout) {
            errorLayout = layout;
            return this;
        }

        public StatusPager build() {
            return new StatusPager(content, emptyLayout, errorLayout);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder with(@NonNull View content) {
            return new Builder(content);
        }
    }
}
