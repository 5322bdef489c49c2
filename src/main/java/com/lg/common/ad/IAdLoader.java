/*
 * Calls into an ad loader: init with a context, resume, destroy, and startAd, which reports
 * through a listener.
 */
package com.lg.common.ad;

import android.content.Context;

/** The ad SDK behind AdManager. */
public interface IAdLoader {
    void init(Context context);

    void destroy();

    void resume();

    void startAd(Context context, AdLoadParams params, LoadAdListener listener);
}
