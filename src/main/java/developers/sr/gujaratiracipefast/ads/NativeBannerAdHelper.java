/*
 * Follows the same flow as NativeAdHelper but for the native banner format: the slot is hidden, a
 * banner request is made for a fixed placement, and on load the SDK renders it into the slot,
 * which is then shown.
 */
package developers.sr.gujaratiracipefast.ads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;

/**
 * Loads one Audience Network native banner ad into a NativeAdLayout slot. The slot is hidden until
 * an ad arrives and stays hidden when the load fails.
 */
public class NativeBannerAdHelper {
    private static final String PLACEMENT_ID = "banner_placement";

    public void loadBannerAd(final Context context, final NativeAdLayout adLayout) {
        // Collapsing the slot first keeps empty space off the screen while the request is pending.
        adLayout.setVisibility(View.GONE);
        final NativeBannerAd bannerAd = new NativeBannerAd(context, PLACEMENT_ID);
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // HEIGHT_100 selects the SDK's fixed-height banner template.
                adLayout.addView(NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_100));
                adLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }
        });
        bannerAd.loadAd();
    }
}
