// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the application that
// getApplication() hands back, registered by the app's own Application class.
package com.fenghuajueli.libbasecoreui;

import android.app.Application;

public class BaseApplication {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
