/*
 * Checks which activity or broadcast each LaunchManager call produces, using Robolectric's record
 * of started activities and sent broadcasts. The started helper pops the next recorded activity
 * and checks its class and the NEW_TASK flag. The network page follows the Ethernet manager's
 * enabled flag, and the source index follows the input enum's ordinal.
 */
package com.solvenix.hotellibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.baofengtv.middleware.tv.BFTVCommonManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every launch must carry FLAG_ACTIVITY_NEW_TASK, because the context here is an Application
     * and not an Activity.
     */
    private Intent started(String className) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(className, intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent;
    }

    @Test
    public void settingsOpenOnTheirPage() {
        LaunchManager.openSystemSetting(app);
        assertEquals("home", started("com.baofengtv.settings.MainActivity").getStringExtra("page"));
        LaunchManager.openNetworkSetting(app);
        // Ethernet starts off, so the network page is "wifi" until setEthernetEnabled(true)
        // switches it to "ethernet".
        assertEquals("wifi", started("com.baofengtv.settings.MainActivity").getStringExtra("page"));
        HotelSettings.setEthernetEnabled(app, true);
        LaunchManager.openNetworkSetting(app);
        assertEquals("ethernet", started("com.baofengtv.settings.MainActivity").getStringExtra("page"));
    }

    @Test
    public void sourcePlayerOpensOnTheSourceAndCloses() {
        LaunchManager.openHDMIChannel(app);
        // The extra is the source's ordinal in EN_BFTV_INPUT_SOURCE: HDMI is 0 and OPS is 1.
        assertEquals(0, started("com.baofengtv.tvplayer.MainActivity").getIntExtra("baofengtv.extra.INPUT_SOURCE_INDEX", -1));
        LaunchManager.openSourceChannel(app, BFTVCommonManager.EN_BFTV_INPUT_SOURCE.OPS);
        assertEquals(1, started("com.baofengtv.tvplayer.MainActivity").getIntExtra("baofengtv.extra.INPUT_SOURCE_INDEX", -1));

        LaunchManager.closeSourceChannel(app);
        Intent close = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("baofengtv.action.CLOSE_TV_APP", close.getAction());
        // Sent to the player's package, so its receivers get it; its activity component would not.
        assertEquals("com.baofengtv.tvplayer", close.getPackage());
        assertNull(close.getComponent());
    }

    @Test
    public void homeAndFactoryMenuOpen() {
        LaunchManager.openHomePage(app);
        Intent home = shadowOf(app).getNextStartedActivity();
        // The home intent names no component, so a launcher with a MAIN, HOME and DEFAULT filter
        // is registered to show that the intent resolves to whichever home activity is installed.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Home");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_HOME);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        assertEquals(launcher.getClassName(), app.getPackageManager().resolveActivity(home, 0).activityInfo.name);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LaunchManager.openFactoryMenu(app);
        started("com.baofengtv.factory.ui.FactoryActivity");
    }
}
