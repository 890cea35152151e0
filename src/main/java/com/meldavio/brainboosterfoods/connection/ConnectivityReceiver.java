/*
 * Turns each connectivity broadcast into one boolean for a single listener kept in a static field,
 * so whichever object set it last receives every change. Broadcasts that arrive while that field
 * is null are dropped.
 */
package com.meldavio.brainboosterfoods.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered in the manifest for android.net.conn.CONNECTIVITY_CHANGE. Tells the listener that
 * MyApplication.setConnectivityListener set last whether a network is connected or connecting.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityListener connectivityListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null and the result is false without
        // isConnectedOrConnecting being called. A network that is still connecting already counts
        // as true.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (connectivityListener != null) {
            connectivityListener.onConnectivityChanged(isConnected);
        }
    }

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
    }
}
