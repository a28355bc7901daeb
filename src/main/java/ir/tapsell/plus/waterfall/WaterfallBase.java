/*
 * Gives waterfall classes one check: an entry counts as valid only when it is non-null.
 */
package ir.tapsell.plus.waterfall;

class WaterfallBase {

    boolean isValid(WaterfallState entry) {
        return entry != null;
    }
}
