// Stand-in for the TV's middleware (stubs/): a saved Wi-Fi network.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net.wifi;

import com.baofengtv.middleware.net.BFTVLinkProperties;

public class BFTVWifiConfiguration {
    public enum IpAssignment {
        DHCP,
        STATIC
    }

    public enum ProxySettings {
        NONE
    }

    public String SSID;
    public BFTVLinkProperties linkProperties;
    public IpAssignment ipAssignment = IpAssignment.DHCP;
    public ProxySettings proxySettings = ProxySettings.NONE;
}
