/*
 * Stand-in for the ad module (com.lg.ads), an ad SDK that is not served: it is set up like the SDK
 * (developer mode, the app's context) and loads no ad, so no listener is ever called.
 */
package com.lg.ads;

import android.content.Context;

import com.lg.common.ad.AdLoadParams;
import com.lg.common.ad.IAdLoader;
import com.lg.common.ad.LoadAdListener;

public class AdConfig implements IAdLoader {
    private final boolean developerMode;

    public AdConfig(boolean developerMode) {
        this.developerMode = developerMode;
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void startAd(Context context, AdLoadParams params, LoadAdListener listener) {
        // no ad is loaded
    }
}
