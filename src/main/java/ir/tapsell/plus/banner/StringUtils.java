/*
 * Null-or-empty check that, unlike SdkConfig.isEmpty, treats whitespace as content.
 */
package ir.tapsell.plus.banner;

public class StringUtils {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
