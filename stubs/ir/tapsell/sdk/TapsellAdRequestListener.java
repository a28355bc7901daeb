// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(String adId);

    void onError(String error);
}
