// Stand-in for the Unity Ads SDK type of this name, not the real SDK; for local runs and tests.
package com.unity3d.services.monetization;

/** Only present: the project checks this class name to know the Unity Ads SDK is there. */
public interface IUnityMonetizationListener {
}
