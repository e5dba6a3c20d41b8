package com.zallaza.Custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallaza.Application.AppControl;

public class Connectivity {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppControl.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
