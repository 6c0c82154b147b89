// Stand-in for the TV's middleware (stubs/): the network the station is on.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net.wifi;

public class BFTVWifiInfo {
    private final String mSSID;
    private final int mIpAddress;

    BFTVWifiInfo(String ssid, int ipAddress) {
        mSSID = ssid;
        mIpAddress = ipAddress;
    }

    public String getSSID() {
        return mSSID;
    }

    // lowest byte is the first octet
    public int getIpAddress() {
        return mIpAddress;
    }
}
