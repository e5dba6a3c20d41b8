package com.rentevan.pos.library.util;

import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LogUtil {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * a / b rounded half up to scale decimal places.
     */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
