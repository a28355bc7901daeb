// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened();

    void onRewarded(boolean completed);

    void onClosed();

    void onError(String error);
}
