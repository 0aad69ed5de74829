/* Stand-in for the Unity Ads SDK (com.unity3d.ads): no ad network behind it. No ad is ever ready;
 * load and show report an error to every registered listener on the main thread. */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
