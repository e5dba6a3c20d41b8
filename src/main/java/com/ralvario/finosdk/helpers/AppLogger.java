package com.ralvario.finosdk.helpers;

import android.util.Log;

public class AppLogger {

    public static void log(String message) {
        Log.d("FinoSDK", message);
    }
}
