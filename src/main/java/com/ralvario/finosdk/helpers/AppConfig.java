package com.ralvario.finosdk.helpers;

/**
 * Settings the host app sets before the first request.
 */
public class AppConfig {

    // Requests and responses travel encrypted with the session key when set.
    public static boolean encryptEnabled;

    // Sent as "IsEncrypt" in encrypted requests, and the key of "ResponseData" in plain responses.
    public static String encryptKey;

    // The product name given to the request's own hash.
    public static String hashKey;

    // The key of the inner request in plain requests.
    public static String requestKey;
}
