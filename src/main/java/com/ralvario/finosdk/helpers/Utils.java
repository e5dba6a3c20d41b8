package com.ralvario.finosdk.helpers;

import java.util.regex.Pattern;

public class Utils {

    /**
     * Drops the line breaks that Base64 text is wrapped with.
     */
    public static String replaceNewLine(String value) {
        return value.replace("\r", "").replace("\n", "");
    }

    /**
     * Splits on the delimiter taken literally, not as a regular expression.
     */
    public static String[] Split(String value, String delimiter) {
        return value.split(Pattern.quote(delimiter));
    }
}
