// Stand-in for the Unity Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
