/*
 * Opens screens of other system apps from any Context, using explicit-component or home intents,
 * and closes the TV player with a broadcast. Every intent passed to startActivity carries
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the Context is not an Activity. The settings
 * app reads a "page" extra to pick its screen, and the player reads an input source index.
 */
package com.solvenix.hotellibrary;

import android.content.Context;
import android.content.Intent;

import com.baofengtv.middleware.net.BFTVEthernetManager;
import com.baofengtv.middleware.tv.BFTVCommonManager;

public class LaunchManager {
	/**
	 * 打开系统设置
	 */
    public static void openSystemSetting(Context context) {
        Intent intent = new Intent();

        intent.setClassName("com.baofengtv.settings", "com.baofengtv.settings.MainActivity");
        intent.putExtra("page", "home");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openNetworkSetting(Context context) {
        String netWorkTag = "wifi";
        BFTVEthernetManager ethernetManager = BFTVEthernetManager.getInstance(context);
        
        // The Ethernet page is chosen when Ethernet is enabled or its device is up; otherwise the
        // default Wi-Fi page is kept.
        if (ethernetManager.isEthEnabled() || ethernetManager.isEthDeviceUp())
        	netWorkTag = "ethernet";
        	 
        Intent intent = new Intent();

        intent.setClassName("com.baofengtv.settings", "com.baofengtv.settings.MainActivity");
        intent.putExtra("page", netWorkTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    public static void openHDMIChannel(Context context) {
        openSourceChannel(context, BFTVCommonManager.EN_BFTV_INPUT_SOURCE.HDMI);
    }
    
    public static void openSourceChannel(Context context, BFTVCommonManager.EN_BFTV_INPUT_SOURCE source) {
        Intent intent = new Intent();
        intent.setClassName("com.baofengtv.tvplayer", "com.baofengtv.tvplayer.MainActivity");
        // The source travels as its enum ordinal rather than its name, so the player must decode
        // it with the same EN_BFTV_INPUT_SOURCE order.
        intent.putExtra("baofengtv.extra.INPUT_SOURCE_INDEX", source.ordinal());
        
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转到主页
     */
    public static void openHomePage(Context context) {
        // The DEFAULT and HOME categories resolve to whichever app is set as the home launcher.
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_DEFAULT);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
	}
    
    public static void closeSourceChannel(Context context) {
        // Sent as a broadcast of the close action to the player's package; no result comes back.
        Intent intent = new Intent();
        intent.setPackage("com.baofengtv.tvplayer");
        intent.setAction("baofengtv.action.CLOSE_TV_APP");
        context.sendBroadcast(intent);
    }

    /**
     * 启动工程测试菜单
     */
    public static void openFactoryMenu(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.baofengtv.factory", "com.baofengtv.factory.ui.FactoryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
