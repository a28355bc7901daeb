package ir.tapsell.plus.model;

/**
 * One network the app uses, with the credentials it starts with.
 */
public class AdNetworkModel {
    private AdNetworkEnum name;
    private Params params;

    /**
     * Gson reads a name the enum doesn't know as null; such a network is UNKNOWN.
     */
    public AdNetworkEnum getName() {
        return name == null ? AdNetworkEnum.UNKNOWN : name;
    }

    /**
     * Null when the entry has no params; check before reading id or signature.
     */
    public Params getParams() {
        return params;
    }

    public static class Params {
        private String id;
        private String signature;

        public String getId() {
            return id;
        }

        public String getSignature() {
            // Null for networks that send no signature.
            return signature;
        }
    }
}
