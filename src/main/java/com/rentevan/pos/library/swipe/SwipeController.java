package com.rentevan.pos.library.swipe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Drives a card reader. Workers ask the device, keep its answer in data or scanResults and post a
 * status code to handler, which hands the result to the listener on its own thread. A device
 * answer carries its status in key "0000", "0000" meaning done.
 */
public class SwipeController {

    // How long the device took to take the last full firmware block, in milliseconds.
    static long updateResponseTime;

    final SwipeListener listener;

    final CardReader sender;

    final SwipeMessageHandler handler;

    // Set while a device operation runs; written from worker threads.
    volatile boolean busy;

    volatile Map<String, String> data;

    Map<String, String> result;

    volatile List<String> scanResults;

    /**
     * Must be made on a thread with a Looper: the listener is called on that thread.
     */
    public SwipeController(SwipeListener listener, CardReader sender) {
        this.listener = listener;
        this.sender = sender;
        this.handler = new SwipeMessageHandler(this);
    }

    // Key answers are reported as main key downloaded (1078) or failed (1079).
    void handleKeyDownloadResult(Map<String, String> data) {
        reportKey(data);
    }

    void handleWorkKeyResult(Map<String, String> data) {
        reportKey(data);
    }

    void handleMasterKeyResult(Map<String, String> data) {
        reportKey(data);
    }

    void handleMainKeySearchResult(Map<String, String> data) {
        reportKey(data);
    }

    // Device info, PIN block and MAC answers are kept in result; a failed one is error 1071.
    void handleDeviceInfoResult(Map<String, String> data) {
        keep(data);
    }

    void handlePinResult(Map<String, String> data) {
        keep(data);
    }

    void handleMacResult(Map<String, String> data) {
        keep(data);
    }

    /**
     * A copy of the card's fields, so the handler may add to it, or null when the device gave none.
     */
    Map<String, String> parseCardData(Map<String, String> data) {
        return data == null || data.isEmpty() ? null : new HashMap<>(data);
    }

    Map<String, String> parseIcCardData(Map<String, String> data) {
        return parseCardData(data);
    }

    // Called from the firmware worker; the listener hears it on the handler's thread.
    void setProcess(double level) {
        handler.post(() -> listener.onFirmwareUpdateProgress(level));
    }

    private void reportKey(Map<String, String> data) {
        handler.sendEmptyMessage(done(data) ? 1078 : 1079);
    }

    private void keep(Map<String, String> data) {
        if (done(data)) {
            result = data;
        } else {
            handler.sendEmptyMessage(1071);
        }
    }

    private static boolean done(Map<String, String> data) {
        return data != null && "0000".equals(data.get("0000"));
    }
}
