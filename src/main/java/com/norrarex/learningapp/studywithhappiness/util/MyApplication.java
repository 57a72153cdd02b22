/*
 * Holds the app's single Volley request queue, created lazily on the first request from the
 * application context so it outlives any one activity. Screens reach it through the static
 * instance that onCreate sets, which Android runs before any activity.
 */
package com.norrarex.learningapp.studywithhappiness.util;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley queue that every screen's API request goes through.
 */
public class MyApplication extends Application {
    private static MyApplication appInstance;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
    }

    public static synchronized MyApplication getAppInstance() {
        return appInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
