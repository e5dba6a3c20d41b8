package com.zallaza.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.net.Inet4Address;
import java.net.InetAddress;

public class Utilities {

    /**
     * The value to show for a server field: "-" when it is missing (null, empty or the text
     * "null" that string concatenation makes of null).
     */
    public static String ExtractValue(String value) {
        if (value == null || value.trim().isEmpty() || value.trim().equalsIgnoreCase("null")) {
            return "-";
        }
        return value.trim();
    }

    /**
     * IPv4 address of this device on the active network, or "" when there is none.
     */
    public static String getIPInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties properties = manager.getLinkProperties(manager.getActiveNetwork());
        if (properties != null) {
            for (LinkAddress linkAddress : properties.getLinkAddresses()) {
                InetAddress address = linkAddress.getAddress();
                if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                    return address.getHostAddress();
                }
            }
        }
        return "";
    }

    /**
     * Opens the soft keyboard for the view that has focus.
     */
    public static void ShowKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void tintMenuIcon(Context context, MenuItem item, int color) {
        Drawable wrapped = DrawableCompat.wrap(item.getIcon().mutate());
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(context, color));
        item.setIcon(wrapped);
    }
}
