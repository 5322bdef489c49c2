/* Stand-in for the ad module's request of one ad slot (see AdConfig). */
package com.lg.ads;

import com.lg.common.ad.AdLoadParams;

public class AdParams extends AdLoadParams {
    public final String slotId;
    public final String adSize;

    public AdParams(String slotId, String adSize) {
        this.slotId = slotId;
        this.adSize = adSize;
    }
}
