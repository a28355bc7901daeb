// Stand-in for the AdColony SDK type of this name, not the real SDK; for local runs and tests.
package com.adcolony.sdk;

public class AdColonyZone {
    AdColonyZone() {
    }
}
