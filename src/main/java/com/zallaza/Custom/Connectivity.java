package com.zallaza.Custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.zallaza.Application.AppControl;

public class Connectivity {

    /**
     * True when the active network offers internet access.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppControl.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
