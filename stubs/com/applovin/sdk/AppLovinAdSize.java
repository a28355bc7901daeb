// Stand-in for the AppLovin SDK type of this name, not the real SDK; for local runs and tests.
package com.applovin.sdk;

public enum AppLovinAdSize {
    BANNER, MREC, LEADER
}
