// Stand-in for the TV's middleware (stubs/): adb goes to Settings.Global, the environment and the
// power-on mode are kept in memory. Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.tv;

import android.content.Context;
import android.provider.Settings;

import com.baofengtv.middleware.PerApplication;

import java.util.HashMap;
import java.util.Map;

public class BFTVFactoryManager {
    public enum POWER_Mode {
        DIRECT,
        SECONDARY
    }

    private final Context mContext;
    private final Map<String, String> mEnvironment = new HashMap<>();
    private POWER_Mode mPowerOnMode = POWER_Mode.DIRECT;

    private BFTVFactoryManager(Context context) {
        mContext = context;
    }

    public static BFTVFactoryManager getInstance(Context context) {
        return PerApplication.get(context, BFTVFactoryManager.class, BFTVFactoryManager::new);
    }

    public void setAdbEnabled(boolean enabled) {
        Settings.Global.putInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, enabled ? 1 : 0);
    }

    public void setEnvironment(String name, String value) {
        mEnvironment.put(name, value);
    }

    public String getEnvironment(String name) {
        return mEnvironment.get(name);
    }

    public void setPoweronMode(POWER_Mode mode) {
        mPowerOnMode = mode;
    }

    public POWER_Mode getPoweronMode() {
        return mPowerOnMode;
    }
}
