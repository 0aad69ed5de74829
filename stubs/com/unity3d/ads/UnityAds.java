/* Stand-in for the Unity Ads SDK (com.unity3d.ads): no ad network behind it. No ad is ever ready;
 * load and show report an error to every registered listener on the main thread. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityAds {
    public enum FinishState {}

    public enum UnityAdsError { INTERNAL_ERROR }

    // A listener may remove itself while the error is handed out.
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();

    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(String placementId) {
        reportError("No ad network: nothing to load for " + placementId);
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
        reportError("No ad network: nothing to show for " + placementId);
    }

    private static void reportError(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, message);
                }
            }
        });
    }
}
