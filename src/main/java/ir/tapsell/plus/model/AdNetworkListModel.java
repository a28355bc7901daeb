/*
 * Parsed answer of the network list call; SdkManager initialises each entry in turn.
 */
package ir.tapsell.plus.model;

import java.util.List;

public class AdNetworkListModel {
    private List<AdNetworkModel> adNetworks;

    public List<AdNetworkModel> getAdNetworks() {
        return adNetworks;
    }
}
