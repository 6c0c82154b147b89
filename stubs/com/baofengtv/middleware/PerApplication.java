// Stand-in for the TV's middleware (stubs/): keeps one manager of each kind per application context,
// so a fresh application starts on a fresh TV. Not shipped; the real middleware lives on the TV.
package com.baofengtv.middleware;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class PerApplication {
    private static Context sApplication;
    private static final Map<Class<?>, Object> sManagers = new HashMap<>();

    private PerApplication() {
    }

    public static synchronized <T> T get(Context context, Class<T> type, Function<Context, T> create) {
        Context application = context.getApplicationContext();
        if (application != sApplication) {
            sApplication = application;
            sManagers.clear();
        }
        return type.cast(sManagers.computeIfAbsent(type, t -> create.apply(application)));
    }
}
