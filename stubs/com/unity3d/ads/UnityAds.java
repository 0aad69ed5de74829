/* Stand-in for the Unity Ads SDK (com.unity3d.ads): no ad network behind it. Unless a test's own
 * call sets fill, load and show report an error to every registered listener on the main thread.
 * With fill, load makes the placement ready later, as a network would, and show finishes it. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    // A listener may remove itself while a callback is handed out.
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();
    private static final Set<String> ready = new HashSet<>();
    public static boolean fill;

    /**
     * Does nothing here, whereas the SDK starts up and contacts its network, so no placement ever
     * becomes ready by itself.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(final String placementId) {
        if (!fill) {
            reportError("No ad network: nothing to load for " + placementId);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready.add(placementId);
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsReady(placementId);
                }
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!ready.remove(placementId)) {
            reportError("No ad network: nothing to show for " + placementId);
            return;
        }
        // The SDK plays an ad and reports onUnityAdsStart before the finish. This posts only
        // onUnityAdsFinish with COMPLETED.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (IUnityAdsListener listener : listeners) {
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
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
