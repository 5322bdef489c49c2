package com.lg.common.ad;

import android.view.View;

/** A LoadAdListener whose callbacks do nothing until overridden. */
public class AdListener implements LoadAdListener {
    @Override
    public void onAdLoaded(View adView) {
    }

    @Override
    public void onAdClosed(View adView) {
    }
}
