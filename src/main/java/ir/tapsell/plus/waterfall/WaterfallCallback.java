package ir.tapsell.plus.waterfall;

/**
 * Result of a waterfall fetch; both default to nothing, for a fetch that only refreshes the cache.
 */
interface WaterfallCallback {

    /**
     * Implementers override only the call they need; the other does nothing.
     */
    default void onWaterfallReady() {
    }

    default void onWaterfallError(String message) {
    }
}
