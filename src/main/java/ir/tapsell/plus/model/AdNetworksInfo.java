package ir.tapsell.plus.model;

/**
 * Each network's app id (and Chartboost's signature), filled as the networks are created.
 */
public class AdNetworksInfo {
    /**
     * Public fields; a network that is never created leaves its id null.
     */
    public String tapsellId;
    public String adMobId;
    public String chartBoostId;
    public String chartBoostSig;
    public String unityAdId;
    public String adColonyId;
    public String facebookId;
    public String appLovinId;
    public String vungleId;
}
