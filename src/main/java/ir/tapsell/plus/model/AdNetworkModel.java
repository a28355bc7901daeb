package ir.tapsell.plus.model;

/**
 * One network the app uses, with the credentials it starts with.
 */
public class AdNetworkModel {
    private AdNetworkEnum name;
    private Params params;

    public AdNetworkEnum getName() {
        return name;
    }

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
            return signature;
        }
    }
}
