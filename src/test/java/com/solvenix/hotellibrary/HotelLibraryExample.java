/*
 * Drives HotelSettings, LaunchManager and IPTools once under Robolectric and prints what each call
 * returns, so a reader can see what a host app gets back. It first makes Ethernet the active
 * network, then sets and reads back hotel settings, saves a static address and reads the stored
 * Ethernet config straight from the middleware manager. It then opens the network settings page
 * and catches the started intent, and converts a mask both ways. It asserts nothing; the output is
 * only for reading.
 */
package com.solvenix.hotellibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baofengtv.middleware.net.BFTVEthernetDevInfo;
import com.baofengtv.middleware.net.BFTVEthernetManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Calls the library as a hotel TV app would; run it with mvn -q test -Dtest=HotelLibraryExample. */
@RunWith(RobolectricTestRunner.class)
public class HotelLibraryExample {
    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: Ethernet is the active network
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // setStaticIpAddress chooses Wi-Fi or Ethernet by the active network and returns false
        // when neither is active, as HotelSettingsTest shows, so TYPE_ETHERNET sends the address
        // below into the Ethernet manager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));

        System.out.println("setHotelFunctionEnabled(true) -> " + HotelSettings.setHotelFunctionEnabled(app, true));
        System.out.println("getHotelFunctionEnabled() -> " + HotelSettings.getHotelFunctionEnabled(app));
        System.out.println("setPowerOnVolume(30) -> " + HotelSettings.setPowerOnVolume(app, 30));
        System.out.println("getPowerOnVolume() -> " + HotelSettings.getPowerOnVolume(app));
        System.out.println("setMaxVolume(80) -> " + HotelSettings.setMaxVolume(app, 80));
        System.out.println("getMaxVolume() -> " + HotelSettings.getMaxVolume(app));
        System.out.println("setPowerOnSource(\"HDMI\") -> " + HotelSettings.setPowerOnSource(app, "HDMI"));
        // An empty source is refused, so this prints false; only an exact source name such as
        // "HDMI" or "launcher" is taken.
        System.out.println("setPowerOnSource(\"\") -> " + HotelSettings.setPowerOnSource(app, ""));
        System.out.println("setStaticIpAddress(192.0.2.50, 255.255.255.0, 192.0.2.1, 192.0.2.1) -> "
                + HotelSettings.setStaticIpAddress(app, "192.0.2.50", "255.255.255.0", "192.0.2.1", "192.0.2.1"));
        // getSavedEthConfig hands back a copy of what setStaticIpAddress stored, so this prints
        // the saved mode and 192.0.2.50.
        BFTVEthernetDevInfo eth = BFTVEthernetManager.getInstance(app).getSavedEthConfig();
        System.out.println("saved Ethernet config -> " + eth.getConnectMode() + " " + eth.getIpAddress());
        LaunchManager.openNetworkSetting(app);
        // getNextStartedActivity removes and returns the intent recorded by startActivity, or null
        // if nothing was started, in which case the next line would throw.
        Intent page = shadowOf(app).getNextStartedActivity();
        System.out.println("openNetworkSetting() -> " + page.getComponent().flattenToShortString()
                + " page=" + page.getStringExtra("page"));
        System.out.println("IPTools.str2MaskLength(\"255.255.255.0\") -> " + IPTools.str2MaskLength("255.255.255.0"));
        System.out.println("IPTools.maskLength2Str(24) -> " + IPTools.maskLength2Str(24));
    }
}
