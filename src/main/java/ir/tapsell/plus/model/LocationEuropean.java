/*
 * Location answer: true leads SdkManager to store INSIDE_EU, false OUTSIDE_EU.
 */
package ir.tapsell.plus.model;

public class LocationEuropean {
    private boolean european;

    public boolean isEuropean() {
        return european;
    }
}
