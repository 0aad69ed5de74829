/* Stand-in for the Audience Network SDK (com.facebook.ads): no ad network behind it; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
