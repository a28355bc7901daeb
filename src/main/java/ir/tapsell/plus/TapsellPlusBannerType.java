package ir.tapsell.plus;

/**
 * Standard banner sizes a host can ask for.
 */
public enum TapsellPlusBannerType {
    /**
     * Each name is width by height in pixels, e.g. 320 wide and 50 tall.
     */
    BANNER_320x50,
    BANNER_300x250,
    BANNER_250x250,
    BANNER_728x90,
    BANNER_468x60,
    BANNER_320x100
}
