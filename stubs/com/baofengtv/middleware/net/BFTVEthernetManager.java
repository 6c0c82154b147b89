// Stand-in for the TV's middleware (stubs/): Ethernet starts off, with eth0 saved in dhcp mode;
// the interface is up while Ethernet is enabled. Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net;

import android.content.Context;

import com.baofengtv.middleware.PerApplication;

public class BFTVEthernetManager {
    private boolean mEnabled;
    private BFTVEthernetDevInfo mSaved = new BFTVEthernetDevInfo();

    private BFTVEthernetManager(Context context) {
        mSaved.setIfName("eth0");
        mSaved.setConnectMode("dhcp");
    }

    public static BFTVEthernetManager getInstance(Context context) {
        return PerApplication.get(context, BFTVEthernetManager.class, BFTVEthernetManager::new);
    }

    public boolean isEthEnabled() {
        return mEnabled;
    }

    public void setEthEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEthDeviceUp() {
        return mEnabled;
    }

    // a copy, as a system service hands it out: changes count once given to updateEthDevInfo
    public BFTVEthernetDevInfo getSavedEthConfig() {
        return copy(mSaved);
    }

    public void updateEthDevInfo(BFTVEthernetDevInfo info) {
        mSaved = copy(info);
    }

    private static BFTVEthernetDevInfo copy(BFTVEthernetDevInfo source) {
        BFTVEthernetDevInfo info = new BFTVEthernetDevInfo();
        info.setIfName(source.getIfName());
        info.setConnectMode(source.getConnectMode());
        info.setIpAddress(source.getIpAddress());
        info.setNetMask(source.getNetMask());
        info.setRouteAddr(source.getRouteAddr());
        info.setDnsAddr(source.getDnsAddr());
        return info;
    }
}
