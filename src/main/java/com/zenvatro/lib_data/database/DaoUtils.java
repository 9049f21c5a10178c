/*
 * Hands out one shared DraftsManager, built for the current application object. When that object
 * changes, it closes the old manager and builds a new one.
 */
package com.zenvatro.lib_data.database;

import android.app.Application;

import com.fenghuajueli.libbasecoreui.BaseApplication;

/**
 * Entry to the module's stores. The drafts live in the app's database file video_drafts.db, opened
 * for the running application.
 */
public class DaoUtils {
    private static DraftsManager draftsManager;

    public static synchronized DraftsManager getDraftsManager() {
        Application app = BaseApplication.getApplication();
        // synchronized keeps two callers from each building a helper and replacing the other's.
        if (draftsManager == null || draftsManager.getContext() != app) {
            if (draftsManager != null) draftsManager.close();
            draftsManager = new DraftsManager(app);
        }
        return draftsManager;
    }
}
