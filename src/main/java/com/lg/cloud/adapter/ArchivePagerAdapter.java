/*
 * Serves a fixed list of page views to a ViewPager. Each view is both the page and its key object,
 * and titles are read by the same index as pages.
 */
package com.lg.cloud.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** The cloud dialog's tabs: one page view and title each. */
public final class ArchivePagerAdapter extends PagerAdapter {
    private final List<View> pages;
    private final List<String> titles;

    public ArchivePagerAdapter(@NonNull List<View> pages, @NonNull List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Counts pages only, so titles must hold at least as many entries, or getPageTitle throws
        // for the extra positions.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so a view matches its key only
        // by identity.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
