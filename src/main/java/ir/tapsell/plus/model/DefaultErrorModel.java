/*
 * Error body of SDK calls; SdkManager logs only its name.
 */
package ir.tapsell.plus.model;

public class DefaultErrorModel {
    private String name;

    public String getName() {
        return name;
    }
}
