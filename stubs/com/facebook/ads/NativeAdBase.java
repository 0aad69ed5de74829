/* Stand-in for the Audience Network SDK (com.facebook.ads): no ad network behind it; no ad ever fills. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdBase implements Ad {
    private NativeAdListener listener;

    /**
     * The context and placement id are ignored here.
     */
    public NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** No network: the load always fails, reported on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(NativeAdBase.this, new AdError());
                }
            }
        });
    }
}
