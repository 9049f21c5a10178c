/*
 * Brings up the video editor module for an Application. Route registration and the editor's cache
 * folders are set up once per Application object. A second Application in the same process first
 * tears down ARouter's state, so that registration can run again.
 */
package com.zenvatro.module_videoedit.route;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.zenvatro.module_videoedit.utils.CacheUtils;

/**
 * Starts the video editor module with the app: ARouter and the module's routes, and the editor's
 * resource cache folders.
 *
 * ARouter normally finds its route groups by scanning the APK's dex files for generated classes (or
 * through its Gradle plugin). Neither exists in this build, so the groups are registered through
 * ARouter's own API: LogisticsCenter.addRouteGroupDynamic puts arouter-api's own group ("arouter":
 * its interceptor and autowired services) before init, so that init can set up the interceptor
 * service; then addRouteGroup adds the module's "videoedit" group.
 */
public final class VideoEditModule {
    /**
     * The Application that the present ARouter setup was made for; it is read and written only
     * inside the synchronized init.
     */
    private static Application current;

    private VideoEditModule() {
    }

    public static synchronized void init(Application app) {
        // A repeat call with the same Application returns at once, so the module's routes are
        // never added twice.
        if (app == current) return;
        if (current != null) {
            // another Application in the same process (each Robolectric test has its own): start over
            ARouter.openDebug();
            ARouter.getInstance().destroy();
        }
        current = app;
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        } catch (Exception e) {
            throw new IllegalStateException("ARouter's own routes", e);
        }
        ARouter.init(app);
        ARouter.getInstance().addRouteGroup(new VideoEditRouteGroup());
        CacheUtils.createResCacheFolder(app);
    }
}
