/*
 * Keeps a static reference to the application object, set in onCreate, so activities can reach it
 * through getInstance. setConnectivityListener stores the listener in ConnectivityReceiver's
 * static field, which holds only the most recently registered listener.
 */
package com.meldavio.brainboosterfoods;

import android.app.Application;

import com.meldavio.brainboosterfoods.connection.ConnectivityReceiver;

public class MyApplication extends Application {

    public static final String TAG = "MyApplication";

    private static MyApplication instance;

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
    }

    // Method to set network connectivity listener
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityListener listener) {
        ConnectivityReceiver.connectivityListener = listener;
    }
}
