package com.rentevan.pos.library.swipe;

import java.util.List;
import java.util.Map;

/**
 * What the host app hears from a SwipeController, always on the controller's handler thread.
 */
public interface SwipeListener {

    void onDeviceConnected();

    void onDeviceNotFound();

    void onDeviceInitialized();

    void onDeviceDisconnected();

    // Swipe and IC card reads alike; an IC read carries "ICCARDFLAG" = "01".
    void onCardDataReceived(Map<String, String> data);

    void onScanResult(List<String> devices);

    void onScanFinished();

    void onFirmwareUpdateProgress(double level);

    void onFirmwareUpdated();

    void onFirmwareUpdateError(int code);

    void onError(int code);

    void onMainKeyDownloaded();

    void onMainKeyDownloadFailed();
}
