// Stand-in for the TV's middleware (stubs/): boot media are copied into the app's files dir,
// volumes and flags are kept in memory. Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware.tv;

import android.content.Context;

import com.baofengtv.middleware.PerApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class BFTVHotelMenuManager {
    private final Context mContext;
    private int mPowerOnVolume = 20;
    private int mMaxVolume = 100;
    private boolean mQuickStandBy;
    private boolean mHotelMenuState;

    private BFTVHotelMenuManager(Context context) {
        mContext = context;
    }

    public static BFTVHotelMenuManager getInstance(Context context) {
        return PerApplication.get(context, BFTVHotelMenuManager.class, BFTVHotelMenuManager::new);
    }

    public int replaceBootLogo(String path) {
        return replace(path, "bootlogo");
    }

    public int replaceBootVideo(String path) {
        return replace(path, "bootvideo");
    }

    public int replaceBootAnimation(String path) {
        return replace(path, "bootanimation");
    }

    // 0 once the file is copied into files/boot/<name>, -1 when path is no readable file
    private int replace(String path, String name) {
        File source = new File(path == null ? "" : path);
        if (!source.isFile() || !source.canRead()) {
            return -1;
        }
        File dir = new File(mContext.getFilesDir(), "boot");
        try {
            Files.createDirectories(dir.toPath());
            Files.copy(source.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public boolean setPowerOnVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return false;
        }
        mPowerOnVolume = volume;
        return true;
    }

    public int getPowerOnVolume() {
        return mPowerOnVolume;
    }

    public boolean setHotelMenuMaxVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return false;
        }
        mMaxVolume = volume;
        return true;
    }

    public int getHotelMenuMaxVolume() {
        return mMaxVolume;
    }

    public boolean setQuickStandByEnabled(boolean enabled) {
        mQuickStandBy = enabled;
        return true;
    }

    public boolean getQuickStandByEnabled() {
        return mQuickStandBy;
    }

    public boolean setHotelMenuState(boolean enabled) {
        mHotelMenuState = enabled;
        return true;
    }

    public boolean getHotelMenuState() {
        return mHotelMenuState;
    }
}
