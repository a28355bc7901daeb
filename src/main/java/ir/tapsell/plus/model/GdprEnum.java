/*
 * SdkManager stores INSIDE_EU or OUTSIDE_EU; GdprManager returns UNKNOWN when nothing is stored.
 */
package ir.tapsell.plus.model;

public enum GdprEnum {
    UNKNOWN,
    OUTSIDE_EU,
    INSIDE_EU,
    USER_APPROVED
}
