// Stand-in for the TV's middleware (stubs/): a TV with HDMI and OPS inputs, kept in memory.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.tv;

import android.content.Context;

import com.baofengtv.middleware.PerApplication;

import java.util.ArrayList;
import java.util.Arrays;

public class BFTVCommonManager {
    // the player reads the ordinal: keep the TV's order
    public enum EN_BFTV_INPUT_SOURCE {
        HDMI,
        OPS
    }

    private boolean mPowerOnSourceEnable;
    private EN_BFTV_INPUT_SOURCE mWindowSource = getTVInputSourceList().get(0);

    private BFTVCommonManager(Context context) {
    }

    public static BFTVCommonManager getInstance(Context context) {
        return PerApplication.get(context, BFTVCommonManager.class, BFTVCommonManager::new);
    }

    public ArrayList<EN_BFTV_INPUT_SOURCE> getTVInputSourceList() {
        return new ArrayList<>(Arrays.asList(EN_BFTV_INPUT_SOURCE.values()));
    }

    public boolean getPowerOnSourceEnable() {
        return mPowerOnSourceEnable;
    }

    public void setPowerOnSourceEnable(boolean enable) {
        mPowerOnSourceEnable = enable;
    }

    public EN_BFTV_INPUT_SOURCE getTVWindowInputsource() {
        return mWindowSource;
    }

    public void setTVWindowInputsource(EN_BFTV_INPUT_SOURCE source) {
        mWindowSource = source;
    }
}
