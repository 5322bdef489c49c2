package com.lg.common.ad;

import android.view.View;

/** What the ad SDK reports of one ad: its view once loaded, and its closing. */
public interface LoadAdListener {
    void onAdLoaded(View adView);

    void onAdClosed(View adView);
}
