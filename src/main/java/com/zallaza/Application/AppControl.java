package com.zallaza.Application;

import android.app.Application;
import android.content.Context;

/**
 * The application class; gives code without a screen of its own (APIClient, CheckPermissions,
 * Connectivity) a Context.
 */
public class AppControl extends Application {

    private static AppControl instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
