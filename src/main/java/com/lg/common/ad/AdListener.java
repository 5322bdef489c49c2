package com.lg.common.ad;

import android.view.View;

import com.lg.common.h.LoadAdListener;

/** A LoadAdListener whose callbacks do nothing until overridden. */
public class AdListener implements LoadAdListener {
    @Override
    public void onAdLoaded(View adView) {
    }

    @Override
    public void onAdClosed(View adView) {
    }
}
