package ir.tapsell.plus;

/**
 * The host's events for one shown ad.
 */
public interface AdShowListener {

    void onOpened();

    void onClosed();

    /**
     * Each event is its own call, and onRewarded carries no amount.
     */
    void onRewarded();

    void onError(String message);
}
