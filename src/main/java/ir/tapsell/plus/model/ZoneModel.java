/*
 * Holds a network, its zone id and display options behind getters only. options starts as an
 * Options with every flag false and rotationMode 0.
 */
package ir.tapsell.plus.model;

/**
 * One network's zone in a waterfall, with its display options.
 */
public class ZoneModel {
    private AdNetworkEnum name;
    private String zoneId;
    private Options options = new Options();

    public AdNetworkEnum getName() {
        return name;
    }

    public String getZoneId() {
        return zoneId;
    }

    public Options getOptions() {
        return options;
    }

    public static class Options {
        public boolean immersive;
        public boolean backDisabled;
        public int rotationMode;
        public boolean showDialog;
    }
}
