/*
 * Requests a native ad for a fixed placement. Only after the SDK reports it loaded does it render
 * the ad with the SDK's template into the given layout and show the layout. Both arguments stay
 * held by the listener until a callback fires.
 */
package developers.sr.gujaratiracipefast.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Loads one Audience Network native ad into a NativeAdLayout slot. The slot is hidden until an ad
 * arrives and stays hidden when the load fails.
 */
public class NativeAdHelper {
    private static final String PLACEMENT_ID = "native_placement";

    public void loadNativeAd(final Context context, final NativeAdLayout adLayout) {
        // Hiding first means the slot takes no space while the request is pending.
        adLayout.setVisibility(View.GONE);
        final NativeAd nativeAd = new NativeAd(context, PLACEMENT_ID);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                adLayout.addView(NativeAdView.render(context, nativeAd));
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });
        // The listener is attached before loadAd, which returns at once; results arrive later
        // through the callbacks.
        nativeAd.loadAd();
    }
}
