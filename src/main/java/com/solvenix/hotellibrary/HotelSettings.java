/*
 * Static helpers for hotel-mode settings. Almost every method fetches a middleware manager
 * singleton from the given Context on each call and forwards to it, so the class keeps no state of
 * its own. Boot media, volumes, the power-on source and mode, adb and the hotel menu switch are
 * each single calls, and focus start goes out as a broadcast. The network methods do more work.
 * setStaticIpAddress picks the Wi-Fi or Ethernet path from the active connection, and the Wi-Fi
 * path uses IPTools to turn a dotted mask into a prefix length and back.
 */
package com.solvenix.hotellibrary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.util.Log;

import com.baofengtv.middleware.net.BFTVEthernetDevInfo;
import com.baofengtv.middleware.net.BFTVEthernetManager;
import com.baofengtv.middleware.net.BFTVLinkAddress;
import com.baofengtv.middleware.net.BFTVLinkProperties;
import com.baofengtv.middleware.net.BFTVNetworkUtils;
import com.baofengtv.middleware.net.BFTVRouteInfo;
import com.baofengtv.middleware.net.wifi.BFTVWifiConfiguration;
import com.baofengtv.middleware.net.wifi.BFTVWifiInfo;
import com.baofengtv.middleware.net.wifi.BFTVWifiManager;
import com.baofengtv.middleware.tv.BFTVCommonManager;
import com.baofengtv.middleware.tv.BFTVFactoryManager;
import com.baofengtv.middleware.tv.BFTVHotelMenuManager;
import com.baofengtv.middleware.tv.BFTVProjectorManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HotelSettings {
    public static final String TAG = HotelSettings.class.getSimpleName();

    /**
     * 设置开机logo
     * @param path 开机logo文件路径
     * @return 中间件返回的结果码
     */
    public static int replaceBootLogo(Context context, String path) {
        // Returns whatever code the hotel menu manager gives. The path is neither checked nor
        // translated here, and the same holds for the boot video and animation calls.
        return BFTVHotelMenuManager.getInstance(context).replaceBootLogo(path);
    }

    /**
     * 设置开机视频
     * @param path 开机视频文件路径
     * @return 中间件返回的结果码
     */
    public static int replaceBootVideo(Context context, String path) {
        return BFTVHotelMenuManager.getInstance(context).replaceBootVideo(path);
    }

    /**
     * 设置开机动画
     * @param path 开机动画文件路径
     * @return 中间件返回的结果码
     */
    public static int replaceBootAnimation(Context context, String path) {
        return BFTVHotelMenuManager.getInstance(context).replaceBootAnimation(path);
    }

    /**
     * 开始自动对焦
     */
    public static void autoFocus(Context context) {
        // Fire-and-forget: the request is a broadcast carrying only an action, so any receiver
        // registered for that action handles it and nothing reports back.
        Intent intent = new Intent();
        intent.setAction("com.android.baofengtv.AUTO_FOCUS_BEGIN");
        context.sendBroadcast(intent);
    }

    /**
     * 手动对焦
     * @param forward  true:  向前对焦
     *                 false: 向后对焦
     * @return  true 对焦成功
     *          false 对焦失败
     */
    public static boolean manualFocus(Context context, boolean forward) {
       BFTVProjectorManager.EN_BFTV_FOCUS_FORWARD forwardEnum;

       // true maps to FOCUS_UP and false to FOCUS_DOWN. The boolean result comes straight from
       // electricFocus.
       if (forward)
           forwardEnum = BFTVProjectorManager.EN_BFTV_FOCUS_FORWARD.FOCUS_UP;
       else
           forwardEnum = BFTVProjectorManager.EN_BFTV_FOCUS_FORWARD.FOCUS_DOWN;

       return BFTVProjectorManager.getInstance(context).electricFocus(forwardEnum);
    }

    /**
     * 开启adb
     */
    public static void startAdbd(Context context) {
       // startAdbd and stopAdbd differ only in the flag passed to the factory manager's
       // setAdbEnabled.
       BFTVFactoryManager.getInstance(context).setAdbEnabled(true);
    }

    /**
     * 关闭adb
     */
    public static void stopAdbd(Context context) {
       BFTVFactoryManager.getInstance(context).setAdbEnabled(false);
    }

    /**
     * 设置开机音量
     */
    public static boolean setPowerOnVolume(Context context, int volume) {
       // The volume goes to the manager unchecked, so any range limit is enforced there, as with
       // setMaxVolume.
       return BFTVHotelMenuManager.getInstance(context).setPowerOnVolume(volume);
    }

    /**
     * 获取开机音量
     */
    public static int getPowerOnVolume(Context context) {
       return BFTVHotelMenuManager.getInstance(context).getPowerOnVolume();
    }

    /**
     * 设置最大音量限制值
     */
    public static boolean setMaxVolume(Context context, int volume) {
       return BFTVHotelMenuManager.getInstance(context).setHotelMenuMaxVolume(volume);
    }

    /**
     * 获取最大音量限制值
     */
    public static int getMaxVolume(Context context) {
       return BFTVHotelMenuManager.getInstance(context).getHotelMenuMaxVolume();
    }

    private static boolean setQuickStandByEnabled(Context context, boolean enabled) {
        return BFTVHotelMenuManager.getInstance(context).setQuickStandByEnabled(enabled);
    }


    private static boolean getQuickStandByEnabled(Context context) {
        return BFTVHotelMenuManager.getInstance(context).getQuickStandByEnabled();
    }



    /**
     * 设置开机源
     * @param source  LAUNCHER：原来的BFTVLauncher
     *                sourceName：sourceName为BFTVCommonManager.EN_BFTV_INPUT_SOURCE中的HDMI，OPS类型
     */
    public static boolean setPowerOnSource(Context context, String source) {
        // Null and empty source strings both fail before any manager is touched.
        if (TextUtils.isEmpty(source)) {
            Log.e(TAG, "setPowerOnSource failed, error : source empty");
            return false;
        }

        // LAUNCHER matches case-insensitively, so "launcher" also works, while input source names
        // below must equal the enum name exactly. Choosing the launcher means turning the
        // power-on-source flag off, and the flag is written only when it is currently on.
        if ("LAUNCHER".equals(source.toUpperCase())) {
            if(BFTVCommonManager.getInstance(context).getPowerOnSourceEnable())
                BFTVCommonManager.getInstance(context).setPowerOnSourceEnable(false);
            return true;
        }

        // Only sources in the device's reported input list are accepted. For example, "HDMI"
        // succeeds only if HDMI appears in that list, otherwise the loop ends and false is
        // returned.
        ArrayList<BFTVCommonManager.EN_BFTV_INPUT_SOURCE> list = BFTVCommonManager.getInstance(context).getTVInputSourceList();
        Iterator<BFTVCommonManager.EN_BFTV_INPUT_SOURCE> it = list.iterator();
        while(it.hasNext()) {
            BFTVCommonManager.EN_BFTV_INPUT_SOURCE inputSource = it.next();
            if(inputSource.name().equals(source)) {
                // The flag is enabled and the TV window source switched only when they differ from
                // the current values, so repeating a call with the same source makes no writes.
                if(!BFTVCommonManager.getInstance(context).getPowerOnSourceEnable())
                    BFTVCommonManager.getInstance(context).setPowerOnSourceEnable(true);
                if(!inputSource.equals(BFTVCommonManager.getInstance(context).getTVWindowInputsource())) {
                    BFTVCommonManager.getInstance(context).setTVWindowInputsource(inputSource);
                }
                return true;
            }
        }
        Log.e(TAG, "setPowerOnSource failed, error : source not found");
        return false;
    }

    /**
     *开机模式：
     *直接开机:true
     *待机开机:false
     */
    public static boolean setPoweOnMode(Context context, boolean directOn) {
        BFTVFactoryManager.POWER_Mode mode;

        // The environment value and the factory power mode are both written for the chosen mode.
        // The method returns true whatever those calls do.
        if (directOn) {
            mode = BFTVFactoryManager.POWER_Mode.DIRECT;
            BFTVFactoryManager.getInstance(context).setEnvironment("factory_poweron_mode", "direct");
        }
        else {
            mode = BFTVFactoryManager.POWER_Mode.SECONDARY;
            BFTVFactoryManager.getInstance(context).setEnvironment("factory_poweron_mode", "secondary");
        }
        BFTVFactoryManager.getInstance(context).setPoweronMode(mode);

        return true;
    }

    /**
     * 开启Wifi热点，静态设置
     * @return true 设置成功
     *         false 设置失败
     */
    public static boolean openSoftAp(Context context, String ssid, String pwd) {
       try {
           BFTVWifiManager wifiManager = BFTVWifiManager.getInstance(context);
           // Wi-Fi client mode is switched off before the hotspot is started.
           if(wifiManager.isWifiEnabled()){
               wifiManager.setWifiEnabled(false);
           }
           // Builds a fresh config with WPA2-PSK key management. ssid and pwd go in as given, with
           // no quoting or length check here.
           WifiConfiguration config = new WifiConfiguration();
           config.SSID = ssid;
           config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
           config.preSharedKey =pwd;
           // The result of setWifiApEnabled is returned. Any exception along the way is printed
           // and turns into false.
           return wifiManager.setWifiApEnabled(config, true);
       } catch (Exception e) {
           e.printStackTrace();
       }
       return false;
    }

    /**
     * 关闭Wifi热点
     * @return true 关闭成功
     *         false 关闭失败
     */
    public static boolean closeSoftAp(Context context) {
        try {
            BFTVWifiManager wifiManager = BFTVWifiManager.getInstance(context);
            // The stored hotspot config is needed to switch the hotspot off. With none, false is
            // returned and Wi-Fi is left untouched.
            WifiConfiguration config = wifiManager.getWifiApConfiguration();
            if(null != config){
                // Wi-Fi client mode is turned back on after the hotspot, reversing openSoftAp.
                // true is returned without checking either call's result.
                wifiManager.setWifiApEnabled(config, false);
                wifiManager.setWifiEnabled(true);
            } else {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置静态ip，自适应有线、无线模式
     * @return true 设置成功
     *         false 设置失败
     */
    public static boolean setStaticIpAddress(Context context, String ipAddress, String netmask, String gateway, String dns) {
        ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo=cm.getActiveNetworkInfo();

        if (netInfo == null) {
            Log.e(TAG, "setStaticIpAddress - error : getActiveNetworkInfo() return null");
            return false;
        }

        // The active network's type chooses the path. With no active network, or one that is
        // neither Wi-Fi nor Ethernet, nothing changes and false comes back.
        int type = netInfo.getType();
        Log.i(TAG, "setStaticIpAddress - network type is " + type);
        if(type == ConnectivityManager.TYPE_WIFI){
            return setWifiStaticIpAddress(context,ipAddress,netmask,gateway,dns);
        }else if(type == ConnectivityManager.TYPE_ETHERNET){
            return setEthStaticIpAddress(context,ipAddress,netmask,gateway,dns);
        }
        return false;
    }

    /**
     * Rewrites the saved configuration of the currently connected Wi-Fi network to static
     * addressing. It finds the network by SSID, builds link properties from the four strings,
     * saves them with updateNetwork, then disconnects and reconnects. It returns true once the
     * reconnect is requested, not when it completes. It returns false if there is no connection
     * info, no saved network with the current SSID, or an address fails to parse.
     */
    private static boolean setWifiStaticIpAddress(Context context, String ipAddress, String netmask, String gateway, String dns) {
        BFTVWifiManager wifiManager = BFTVWifiManager.getInstance(context);
        List<BFTVWifiConfiguration> wifiConfigList;
        BFTVWifiInfo info =wifiManager.getConnectionInfo();
        if (info != null){
            Log.i(TAG, "setWifiStaticIpAddress - getConnectionInfo : " + info.getSSID());
            wifiConfigList = wifiManager.getConfiguredNetworks();
            Log.i(TAG, "setWifiStaticIpAddress - wifiConfigList size is " + wifiConfigList.size());
            for (BFTVWifiConfiguration config : wifiConfigList) {
                Log.i(TAG, "setWifiStaticIpAddress - ssid " + config.SSID);
                // Only the first saved network whose SSID equals the connected one is changed,
                // since the method returns inside the loop.
                if (config.SSID.equals(info.getSSID())){
                    config.linkProperties = null;
                    boolean isDHCP = config.ipAssignment.equals(BFTVWifiConfiguration.IpAssignment.DHCP);
                    Log.i(TAG, "setWifiStaticIpAddress - isDHCP " + isDHCP);

                    // Build a new configuration using the current values.
                    BFTVLinkProperties linkProperties = config.linkProperties;
                    // config.linkProperties was set to null just above, so this branch always runs
                    // and the new properties start empty.
                    if (linkProperties == null) {
                        linkProperties = new BFTVLinkProperties();
                        linkProperties.clear();
                    }

                    // get all attr from current
                    String currentIP = IPTools.intToIp(info.getIpAddress());//获取当前IP
                    String currentRoute = IPTools.intToIp(wifiManager.getDhcpInfo().gateway);//获取网关
                    String currentMask = IPTools.intToIp(wifiManager.getDhcpInfo().netmask);
                    String currentDns = IPTools.intToIp(wifiManager.getDhcpInfo().dns1);
                    Log.i(TAG, "setWifiStaticIpAddress " +
                                    ", Current :" +
                                    "{\n     ip : " + currentIP +
                                     "\n     mask : " + currentMask +
                                     "\n     gateway : " + currentRoute +
                                     "\n     dns : " + currentDns + "\n}"
                             );

                    InetAddress inetAddr = null;

                    // add the inetAddr to the linkProperties
                    try {
                        // Each address must be a numeric literal. A bad ip, mask, gateway or dns
                        // returns false before updateNetwork, so nothing is saved. The in-memory
                        // config has already lost its link properties by then.
                        inetAddr = BFTVNetworkUtils.numericToInetAddress(ipAddress);
                    }catch (IllegalArgumentException e){
                        return false;
                    }
                    int maskLength;
                    try {
                        maskLength = IPTools.str2MaskLength(netmask);
                    }catch (IllegalArgumentException | IndexOutOfBoundsException e){
                        return false;
                    }
                    BFTVLinkAddress linkAddr = new BFTVLinkAddress(inetAddr, maskLength);
                    linkProperties.addLinkAddress(linkAddr);

                    // then we add the default route, which is the ip
                    InetAddress gatewayAddr = null;
                    try {
                        gatewayAddr = BFTVNetworkUtils.numericToInetAddress(gateway);
                    }catch (IllegalArgumentException e){
                        return false;
                    }

                    // A route built from the gateway alone; the log below looks it up as the
                    // default route.
                    BFTVRouteInfo routeInfo = new BFTVRouteInfo(gatewayAddr);
                    linkProperties.addRoute(routeInfo);

                    // set the DNS

                    InetAddress dnsAddr = null;
                    try {
                        dnsAddr= BFTVNetworkUtils.numericToInetAddress(dns);
                    }catch (IllegalArgumentException e){
                        return false;
                    }
                    // Only this one DNS server is added to the properties.
                    linkProperties.addDns(dnsAddr);

                    // The switch to static assignment also resets proxy settings to none. A new
                    // BFTVLinkProperties built from the assembled one is stored on the config.
                    config.ipAssignment = BFTVWifiConfiguration.IpAssignment.STATIC;
                    config.proxySettings= BFTVWifiConfiguration.ProxySettings.NONE;
                    config.linkProperties = new BFTVLinkProperties(linkProperties);

                    if (config.linkProperties != null) {
                        Log.i(TAG, "setWifiStaticIpAddress - print target");

                        String ipAdressTarget = currentIP; //IP address
                        String maskTarget = currentMask; //subnet mask
                        String routeTarget = currentRoute;//Gateway
                        String dnsTarget = currentDns;

                        // These read-backs serve only the log. Each value keeps the current one if
                        // nothing is found, and the prefix length is turned back into dotted form,
                        // e.g. 24 becomes 255.255.255.0.
                        Iterator<BFTVLinkAddress> iterator = config.linkProperties.getAllLinkAddresses().iterator();
                        if (iterator.hasNext()) {
                            BFTVLinkAddress linkAddress = iterator.next();
                            ipAdressTarget = linkAddress.getAddress().getHostAddress();
                            maskTarget = IPTools.maskLength2Str(linkAddress.getNetworkPrefixLength());
                        }

                        for (BFTVRouteInfo route : config.linkProperties.getRoutes()) {
                            if (route.isDefaultRoute()) {
                                routeTarget =  route.getGateway().getHostAddress();
                                break;
                            }
                        }

                        Iterator<InetAddress> dnsIterator = config.linkProperties.getDnses().iterator();
                        if(dnsIterator.hasNext()) {
                            dnsTarget = dnsIterator.next().getHostAddress();
                        }

                        Log.i(TAG, "setWifiStaticIpAddress " +
                                        ", will save :" +
                                        "{\n     ip      : " + ipAdressTarget +
                                         "\n     mask    : " + maskTarget +
                                         "\n     gateway : " + routeTarget +
                                         "\n     dns     : " + dnsTarget + "\n}"
                                );
                    }

                    // The id returned by updateNetwork is only logged and does not affect the
                    // result.
                    int networkId = wifiManager.updateNetwork(config);
                    Log.i(TAG, "setWifiStaticIpAddress - updateResult : "+ networkId);

                    // Disconnecting and then connecting with the updated config makes the static
                    // settings apply. The listener only logs, so a failed connect is not reported
                    // to the caller.
                    boolean disconnect = wifiManager.disconnect();
                    Log.i(TAG, "setWifiStaticIpAddress - disconnect : "+ disconnect);

                    wifiManager.connect(config, new BFTVWifiManager.ActionListener() {
                        @Override
                        public void onSuccess() {
                            Log.i(TAG, "setWifiStaticIpAddress - connect onSuccess");
                        }

                        @Override
                        public void onFailure(int reason) {
                            Log.i(TAG, "setWifiStaticIpAddress - connect onFailure");
                        }
                    });

                    return true;
                }
            }
        }else{
            Log.i(TAG, "setWifiStaticIpAddress - network info is null");
        }
        return false;
    }

    /**
     * Switches Ethernet on if it is off, then builds new device info in manual mode for the saved
     * interface and passes it to updateEthDevInfo. Unlike the Wi-Fi path, the four strings are
     * only checked for emptiness, not parsed. true is returned without checking the update's
     * outcome, and Ethernet stays enabled even when false is returned.
     */
    private static boolean setEthStaticIpAddress(Context context,String ip, String mask, String gateway, String dns){
        BFTVEthernetManager ethManager = BFTVEthernetManager.getInstance(context);
        boolean isEthEnable = ethManager.isEthEnabled();
        if(!isEthEnable){
            ethManager.setEthEnabled(true);
        }


        // A null saved config, an empty interface name or an empty address returns false without
        // any update.
        BFTVEthernetDevInfo devinfo =  ethManager.getSavedEthConfig();
        if(devinfo != null){
            String ifname = devinfo.getIfName();
            BFTVEthernetDevInfo configinfo = new BFTVEthernetDevInfo();
            if (TextUtils.isEmpty(ifname)) {
                Log.e(TAG, "setStaticIpAddress : getIfName Failed");
                return false;
            }
            configinfo.setIfName(ifname);
            // Only the interface name comes from the saved config. Every other field of the new
            // info comes from the arguments.
            configinfo.setConnectMode("manual");

            if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(mask)
                    || TextUtils.isEmpty(gateway)
                    || TextUtils.isEmpty(dns)) {
                return false;
            }

            configinfo.setIpAddress(ip);
            configinfo.setNetMask(mask);
            configinfo.setRouteAddr(gateway);
            configinfo.setDnsAddr(dns);

            ethManager.updateEthDevInfo(configinfo);

            return true;
        } else {
            Log.e(TAG, "setStaticIpAddress : getSavedEthConfig Failed");
        }
        return false;
    }

    /**
     * Enables Ethernet if needed, then sets the saved config's connect mode to "dhcp" or "manual"
     * and writes it back with its other saved fields kept. The update is sent even when the mode
     * already matches. false comes back only when there is no saved config.
     */
    public static boolean setEthDHCPMode(Context context, boolean enable){
        BFTVEthernetManager ethManager = BFTVEthernetManager.getInstance(context);
        boolean isEthEnable = ethManager.isEthEnabled();
        if(!isEthEnable){
            ethManager.setEthEnabled(true);
        }
        BFTVEthernetDevInfo devinfo =  ethManager.getSavedEthConfig();
        if(devinfo != null) {
            boolean isDHCP = devinfo.getConnectMode().equals("dhcp");
            if (isDHCP != enable) {
                String mode = enable ? "dhcp" : "manual";
                devinfo.setConnectMode(mode);
            }

            ethManager.updateEthDevInfo(devinfo);
            return true;
        } else {
            Log.e(TAG, "setDHCPMode : getSavedEthConfig Failed");
        }
        return false;
    }

    public static void setEthernetEnabled(Context context,boolean enable){
        BFTVEthernetManager.getInstance(context).setEthEnabled(enable);
    }

    /**
     * Turns the hotel menu feature on or off and returns the manager's result.
     */
    public static boolean setHotelFunctionEnabled(Context context,boolean enable){
        return BFTVHotelMenuManager.getInstance(context).setHotelMenuState(enable);
    }

    public static boolean getHotelFunctionEnabled(Context context){
        return BFTVHotelMenuManager.getInstance(context).getHotelMenuState();
    }
}
