// Stand-in for the TV's middleware (stubs/): Wi-Fi starts on, connected by DHCP to the one saved
// network "Hotel", with addresses of the documentation range 192.0.2.0/24 that no traffic reaches.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.net.wifi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiConfiguration;

import com.baofengtv.middleware.PerApplication;
import com.baofengtv.middleware.net.BFTVLinkAddress;
import com.baofengtv.middleware.net.BFTVLinkProperties;
import com.baofengtv.middleware.net.BFTVNetworkUtils;
import com.baofengtv.middleware.net.BFTVRouteInfo;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BFTVWifiManager {
    public interface ActionListener {
        void onSuccess();

        void onFailure(int reason);
    }

    // WifiManager's ERROR reason
    private static final int ERROR = 0;
    // the lease a DHCP network is given
    private static final InetAddress LEASE_IP = BFTVNetworkUtils.numericToInetAddress("192.0.2.10");
    private static final InetAddress LEASE_GATEWAY = BFTVNetworkUtils.numericToInetAddress("192.0.2.1");
    private static final int LEASE_PREFIX = 24;

    private boolean mWifiEnabled = true;
    private WifiConfiguration mApConfig;
    private boolean mApEnabled;
    private final List<BFTVWifiConfiguration> mSaved = new ArrayList<>();
    private BFTVWifiInfo mConnection;
    private DhcpInfo mDhcpInfo;

    private BFTVWifiManager(Context context) {
        BFTVWifiConfiguration hotel = new BFTVWifiConfiguration();
        hotel.SSID = "\"Hotel\"";
        mSaved.add(hotel);
        join(hotel);
    }

    public static BFTVWifiManager getInstance(Context context) {
        return PerApplication.get(context, BFTVWifiManager.class, BFTVWifiManager::new);
    }

    public boolean isWifiEnabled() {
        return mWifiEnabled;
    }

    /**
     * Only the flag changes in this stub. The connection is kept while Wi-Fi is off and is
     * reported again the moment Wi-Fi is turned back on. Real hardware drops its link when Wi-Fi
     * goes off and has to join a network again.
     */
    public boolean setWifiEnabled(boolean enabled) {
        mWifiEnabled = enabled;
        return true;
    }

    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        mApConfig = config;
        mApEnabled = enabled;
        return true;
    }

    public boolean isWifiApEnabled() {
        return mApEnabled;
    }

    public WifiConfiguration getWifiApConfiguration() {
        return mApConfig;
    }

    // null while disconnected or off
    public BFTVWifiInfo getConnectionInfo() {
        return mWifiEnabled ? mConnection : null;
    }

    public DhcpInfo getDhcpInfo() {
        return getConnectionInfo() == null ? new DhcpInfo() : mDhcpInfo;
    }

    // copies, as a system service hands them out: changes count once given to updateNetwork
    public List<BFTVWifiConfiguration> getConfiguredNetworks() {
        List<BFTVWifiConfiguration> list = new ArrayList<>();
        for (BFTVWifiConfiguration config : mSaved) {
            list.add(copy(config));
        }
        return list;
    }

    public int updateNetwork(BFTVWifiConfiguration config) {
        int index = indexOf(config.SSID);
        if (index >= 0) {
            mSaved.set(index, copy(config));
        }
        return index;
    }

    public boolean disconnect() {
        mConnection = null;
        return true;
    }

    public void connect(BFTVWifiConfiguration config, ActionListener listener) {
        int index = indexOf(config.SSID);
        if (index < 0) {
            listener.onFailure(ERROR);
            return;
        }
        join(mSaved.get(index));
        listener.onSuccess();
    }

    private int indexOf(String ssid) {
        for (int i = 0; i < mSaved.size(); i++) {
            if (mSaved.get(i).SSID.equals(ssid)) {
                return i;
            }
        }
        return -1;
    }

    // a STATIC network takes its address, gateway and dns from its link properties, else the lease
    private void join(BFTVWifiConfiguration config) {
        InetAddress ip = LEASE_IP;
        int prefix = LEASE_PREFIX;
        InetAddress gateway = LEASE_GATEWAY;
        InetAddress dns = LEASE_GATEWAY;
        BFTVLinkProperties properties = config.linkProperties;
        if (config.ipAssignment == BFTVWifiConfiguration.IpAssignment.STATIC && properties != null) {
            Iterator<BFTVLinkAddress> addresses = properties.getAllLinkAddresses().iterator();
            if (addresses.hasNext()) {
                BFTVLinkAddress address = addresses.next();
                ip = address.getAddress();
                prefix = address.getNetworkPrefixLength();
            }
            for (BFTVRouteInfo route : properties.getRoutes()) {
                if (route.isDefaultRoute()) {
                    gateway = route.getGateway();
                    break;
                }
            }
            Iterator<InetAddress> dnses = properties.getDnses().iterator();
            if (dnses.hasNext()) {
                dns = dnses.next();
            }
        }
        mDhcpInfo = new DhcpInfo();
        mDhcpInfo.ipAddress = toInt(ip);
        mDhcpInfo.gateway = toInt(gateway);
        mDhcpInfo.netmask = Integer.reverseBytes(prefix == 0 ? 0 : -1 << (32 - prefix));
        mDhcpInfo.dns1 = toInt(dns);
        mConnection = new BFTVWifiInfo(config.SSID, mDhcpInfo.ipAddress);
    }

    // lowest byte is the first octet, as Android keeps IPv4 addresses in an int
    private static int toInt(InetAddress address) {
        return Integer.reverseBytes(ByteBuffer.wrap(address.getAddress()).getInt());
    }

    private static BFTVWifiConfiguration copy(BFTVWifiConfiguration source) {
        BFTVWifiConfiguration config = new BFTVWifiConfiguration();
        config.SSID = source.SSID;
        config.ipAssignment = source.ipAssignment;
        config.proxySettings = source.proxySettings;
        config.linkProperties = source.linkProperties == null ? null : new BFTVLinkProperties(source.linkProperties);
        return config;
    }
}
