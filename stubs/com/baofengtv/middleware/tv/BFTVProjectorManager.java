// Stand-in for the TV's middleware (stubs/): a lens focus position from 0 to 10, starting at 5.
// Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.tv;

import android.content.Context;

import com.baofengtv.middleware.PerApplication;

public class BFTVProjectorManager {
    public enum EN_BFTV_FOCUS_FORWARD {
        FOCUS_UP,
        FOCUS_DOWN
    }

    private int mFocus = 5;

    private BFTVProjectorManager(Context context) {
    }

    public static BFTVProjectorManager getInstance(Context context) {
        return PerApplication.get(context, BFTVProjectorManager.class, BFTVProjectorManager::new);
    }

    // one step up or down; false without moving at the end of the range
    public boolean electricFocus(EN_BFTV_FOCUS_FORWARD direction) {
        int next = direction == EN_BFTV_FOCUS_FORWARD.FOCUS_UP ? mFocus + 1 : mFocus - 1;
        if (next < 0 || next > 10) {
            return false;
        }
        mFocus = next;
        return true;
    }
}
