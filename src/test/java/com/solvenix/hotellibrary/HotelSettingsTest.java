/*
 * Checks each HotelSettings call by reading back the state it leaves in the middleware managers,
 * the Android settings provider, the file system or the recorded broadcasts. Each test gets a
 * fresh Robolectric application, and PerApplication clears its managers when the application
 * changes, so every test starts from the managers' initial state: Wi-Fi on with one DHCP network
 * "Hotel", Ethernet off in dhcp mode, and power-on mode DIRECT. The static-address tests pick the
 * path first with activeNetwork, because setStaticIpAddress acts on whichever of Wi-Fi or Ethernet
 * is active.
 */
package com.solvenix.hotellibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;

import com.baofengtv.middleware.net.BFTVEthernetDevInfo;
import com.baofengtv.middleware.net.BFTVEthernetManager;
import com.baofengtv.middleware.net.BFTVLinkAddress;
import com.baofengtv.middleware.net.wifi.BFTVWifiConfiguration;
import com.baofengtv.middleware.net.wifi.BFTVWifiManager;
import com.baofengtv.middleware.tv.BFTVCommonManager;
import com.baofengtv.middleware.tv.BFTVFactoryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HotelSettingsTest {
    /**
     * Robolectric makes a new application for each test, which is what resets the per-application
     * middleware managers between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null type clears the active network, so ConnectivityManager reports no connection; any
     * other type installs a connected network of that type.
     */
    private void activeNetwork(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void bootMediaAreCopiedFromTheirPath() throws Exception {
        // The same three-byte file serves as the logo, the video and the animation, so each copy
        // must come out exactly 3 bytes long.
        File source = new File(app.getCacheDir(), "media.bin");
        Files.write(source.toPath(), new byte[] {1, 2, 3});
        File boot = new File(app.getFilesDir(), "boot");

        assertEquals(0, HotelSettings.replaceBootLogo(app, source.getPath()));
        assertEquals(0, HotelSettings.replaceBootVideo(app, source.getPath()));
        assertEquals(0, HotelSettings.replaceBootAnimation(app, source.getPath()));
        for (String name : new String[] {"bootlogo", "bootvideo", "bootanimation"}) {
            assertEquals(3, new File(boot, name).length());
        }
        // A source path that does not exist must give -1 rather than 0.
        assertEquals(-1, HotelSettings.replaceBootLogo(app, new File(app.getCacheDir(), "none").getPath()));
    }

    @Test
    public void autoFocusBroadcastsItsAction() {
        HotelSettings.autoFocus(app);
        // Index 0 is safe because the fresh application has recorded no other broadcast before
        // this one.
        assertEquals("com.android.baofengtv.AUTO_FOCUS_BEGIN", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void manualFocusMovesTheLensUntilItsEnd() {
        // The lens takes exactly five steps in the true direction before manualFocus returns
        // false, then ten steps back: starting at position p, the true end is p+5 and the false
        // end is p-5, so the lens starts in the middle of a 10-step range.
        for (int step = 0; step < 5; step++) {
            assertTrue(HotelSettings.manualFocus(app, true));
        }
        assertFalse(HotelSettings.manualFocus(app, true));
        for (int step = 0; step < 10; step++) {
            assertTrue(HotelSettings.manualFocus(app, false));
        }
        assertFalse(HotelSettings.manualFocus(app, false));
    }

    /**
     * Settings.Global.getInt throws SettingNotFoundException when the key is absent, which is why
     * the test declares throws Exception.
     */
    @Test
    public void adbIsSwitchedInGlobalSettings() throws Exception {
        HotelSettings.startAdbd(app);
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED));
        HotelSettings.stopAdbd(app);
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), Settings.Global.ADB_ENABLED));
    }

    @Test
    public void volumesAreKept() {
        assertTrue(HotelSettings.setPowerOnVolume(app, 30));
        assertTrue(HotelSettings.setMaxVolume(app, 80));
        assertEquals(30, HotelSettings.getPowerOnVolume(app));
        assertEquals(80, HotelSettings.getMaxVolume(app));
    }

    /**
     * Only the exact names are taken: "OPS" turns the power-on source on and sets the window
     * input; "launcher" turns it off; "" and the lowercase "hdmi" return false and leave it off.
     */
    @Test
    public void powerOnSourceTakesAnExactSourceOrTheLauncher() {
        BFTVCommonManager tv = BFTVCommonManager.getInstance(app);
        assertTrue(HotelSettings.setPowerOnSource(app, "OPS"));
        assertTrue(tv.getPowerOnSourceEnable());
        assertEquals(BFTVCommonManager.EN_BFTV_INPUT_SOURCE.OPS, tv.getTVWindowInputsource());

        assertTrue(HotelSettings.setPowerOnSource(app, "launcher"));
        assertFalse(tv.getPowerOnSourceEnable());

        assertFalse(HotelSettings.setPowerOnSource(app, ""));
        assertFalse(HotelSettings.setPowerOnSource(app, "hdmi"));
        assertFalse(tv.getPowerOnSourceEnable());
    }

    /**
     * Each mode is stored in two places, the factory power-on mode and the "factory_poweron_mode"
     * environment entry, and both must change together.
     */
    @Test
    public void powerOnModeIsWrittenBothWays() {
        BFTVFactoryManager factory = BFTVFactoryManager.getInstance(app);
        assertTrue(HotelSettings.setPoweOnMode(app, false));
        assertEquals(BFTVFactoryManager.POWER_Mode.SECONDARY, factory.getPoweronMode());
        assertEquals("secondary", factory.getEnvironment("factory_poweron_mode"));
        assertTrue(HotelSettings.setPoweOnMode(app, true));
        assertEquals(BFTVFactoryManager.POWER_Mode.DIRECT, factory.getPoweronMode());
        assertEquals("direct", factory.getEnvironment("factory_poweron_mode"));
    }

    /**
     * Closing with no hotspot open returns false; opening one sets the SSID, WPA2-PSK and key, and
     * turns station Wi-Fi off, while closing turns station Wi-Fi back on.
     */
    @Test
    public void softApTakesOverFromStationWifi() {
        BFTVWifiManager wifi = BFTVWifiManager.getInstance(app);
        assertFalse(HotelSettings.closeSoftAp(app));

        assertTrue(HotelSettings.openSoftAp(app, "Lobby", "secret12"));
        WifiConfiguration ap = wifi.getWifiApConfiguration();
        assertEquals("Lobby", ap.SSID);
        assertTrue(ap.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA2_PSK));
        assertEquals("secret12", ap.preSharedKey);
        assertTrue(wifi.isWifiApEnabled());
        assertFalse(wifi.isWifiEnabled());

        assertTrue(HotelSettings.closeSoftAp(app));
        assertFalse(wifi.isWifiApEnabled());
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void staticIpOnWifiSavesTheNetworkAndReconnects() {
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        BFTVWifiManager wifi = BFTVWifiManager.getInstance(app);
        // A non-numeric address and an empty mask are both refused, and the saved "Hotel" network
        // stays on DHCP.
        assertFalse(HotelSettings.setStaticIpAddress(app, "hotel", "255.255.0.0", "192.0.2.254", "192.0.2.53"));
        assertFalse(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "", "192.0.2.254", "192.0.2.53"));
        assertEquals(BFTVWifiConfiguration.IpAssignment.DHCP, wifi.getConfiguredNetworks().get(0).ipAssignment);

        assertTrue(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "255.255.0.0", "192.0.2.254", "192.0.2.53"));
        BFTVWifiConfiguration saved = wifi.getConfiguredNetworks().get(0);
        assertEquals(BFTVWifiConfiguration.IpAssignment.STATIC, saved.ipAssignment);
        BFTVLinkAddress address = saved.linkProperties.getAllLinkAddresses().iterator().next();
        assertEquals("192.0.2.50", address.getAddress().getHostAddress());
        assertEquals(16, address.getNetworkPrefixLength());
        assertEquals("192.0.2.254", saved.linkProperties.getRoutes().iterator().next().getGateway().getHostAddress());
        assertEquals("192.0.2.53", saved.linkProperties.getDnses().iterator().next().getHostAddress());
        assertEquals("192.0.2.50", IPTools.intToIp(wifi.getConnectionInfo().getIpAddress()));
    }

    @Test
    public void staticIpOnEthernetSavesAManualConfig() {
        activeNetwork(ConnectivityManager.TYPE_ETHERNET);
        BFTVEthernetManager eth = BFTVEthernetManager.getInstance(app);
        // An empty mask is refused before anything is saved, so eth0 keeps its dhcp mode and a
        // null address.
        assertFalse(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "", "192.0.2.1", "192.0.2.1"));
        assertEquals("dhcp", eth.getSavedEthConfig().getConnectMode());
        assertNull(eth.getSavedEthConfig().getIpAddress());

        assertTrue(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "255.255.255.0", "192.0.2.1", "192.0.2.53"));
        BFTVEthernetDevInfo saved = eth.getSavedEthConfig();
        assertEquals("eth0", saved.getIfName());
        assertEquals("192.0.2.50", saved.getIpAddress());
        assertEquals("255.255.255.0", saved.getNetMask());
        assertEquals("192.0.2.1", saved.getRouteAddr());
        assertEquals("192.0.2.53", saved.getDnsAddr());
        // Saving the manual config also turns Ethernet on, which starts off.
        assertTrue(eth.isEthEnabled());
    }

    @Test
    public void staticIpNeedsWifiOrEthernet() {
        activeNetwork(null);
        // Both no active network and a mobile network give false, and the Ethernet config stays in
        // dhcp mode.
        assertFalse(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "255.255.255.0", "192.0.2.1", "192.0.2.1"));
        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        assertFalse(HotelSettings.setStaticIpAddress(app, "192.0.2.50", "255.255.255.0", "192.0.2.1", "192.0.2.1"));
        assertEquals("dhcp", BFTVEthernetManager.getInstance(app).getSavedEthConfig().getConnectMode());
    }

    @Test
    public void ethernetModeAndPowerAreSwitched() {
        BFTVEthernetManager eth = BFTVEthernetManager.getInstance(app);
        // Switching to manual mode also enables Ethernet, and switching back to dhcp only changes
        // the mode.
        assertTrue(HotelSettings.setEthDHCPMode(app, false));
        assertEquals("manual", eth.getSavedEthConfig().getConnectMode());
        assertTrue(eth.isEthEnabled());
        assertTrue(HotelSettings.setEthDHCPMode(app, true));
        assertEquals("dhcp", eth.getSavedEthConfig().getConnectMode());

        HotelSettings.setEthernetEnabled(app, false);
        assertFalse(eth.isEthEnabled());
    }

    @Test
    public void hotelFunctionIsSwitched() {
        assertTrue(HotelSettings.setHotelFunctionEnabled(app, true));
        assertTrue(HotelSettings.getHotelFunctionEnabled(app));
        assertTrue(HotelSettings.setHotelFunctionEnabled(app, false));
        assertFalse(HotelSettings.getHotelFunctionEnabled(app));
    }
}
