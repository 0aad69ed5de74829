/* Stand-in for the Audience Network SDK (com.facebook.ads): no ad network behind it; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    /** Never reached here, as no ad loads: a plain empty view. */
    public static View render(Context context, NativeAd nativeAd) {
        return new View(context);
    }
}
