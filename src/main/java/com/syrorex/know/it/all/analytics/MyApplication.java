/*
 * Holds the running Application in a static field for getInstance; its trackEvent writes each
 * event as one info line under the MyApplication tag.
 */
package com.syrorex.know.it.all.analytics;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application, named in the manifest. trackEvent writes each event to the log, in place
 * of an analytics service.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        // Gives null until onCreate has run.
        return instance;
    }

    public void trackEvent(String category, String action, String label) {
        // A null argument prints as "null".
        Log.i("MyApplication", "Event: " + category + ", " + action + ", " + label);
    }
}
