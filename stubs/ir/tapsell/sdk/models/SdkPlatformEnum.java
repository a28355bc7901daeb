// Stand-in for the base ad SDK (ir.tapsell.sdk) type of this name, not the real SDK; for local runs and tests.
package ir.tapsell.sdk.models;

public enum SdkPlatformEnum {
    TAPSELL_PLUS
}
