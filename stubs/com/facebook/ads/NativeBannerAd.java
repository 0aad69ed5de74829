/* Stand-in for the Audience Network SDK (com.facebook.ads): no ad network behind it; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
