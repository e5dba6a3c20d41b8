/*
 * Runs on the handler's thread and dispatches the integer codes posted by worker tasks into
 * controller work and listener callbacks. Result codes clear controller.busy and then read
 * controller.data, result or scanResults. Start codes 1021, 1025 and 1069 set busy and launch a
 * task thread that is given this handler. The scan codes 1065 and 1066 launch threads without
 * touching busy. The firmware codes 1070, 1072 and 1075 become onFirmwareUpdateError with 3001,
 * 1001 and 1002.
 */
package com.rentevan.pos.library.swipe;

import android.os.Handler;
import android.os.Message;

import com.rentevan.pos.library.util.LogUtil;

import java.util.List;

class SwipeMessageHandler extends Handler {
    /**
     * Holds the busy flag, the shared data fields and the listener that every case uses.
     */
    final SwipeController controller;

    SwipeMessageHandler(SwipeController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1001:
                controller.busy = false;
                controller.listener.onDeviceConnected();
                break;

            case 1002:
                controller.busy = false;
                controller.listener.onDeviceNotFound();
                break;

            case 1003:
                controller.busy = false;
                controller.listener.onDeviceInitialized();
                break;

            case 1004:
                controller.busy = false;
                LogUtil.debug("CAFSwipeController", "AFConstant.STATE_DISCONNECTED");
                controller.listener.onDeviceDisconnected();
                break;

            case 1014:
                controller.busy = false;
                // controller.data must already hold the device reply when this code arrives, since
                // it is read here rather than taken from the message.
                controller.handleKeyDownloadResult(controller.data);
                break;

            case 1021:
                controller.busy = true;
                // Busy is set on this thread before the task starts, so it is already set when
                // handleMessage returns.
                new Thread(new SwipeCardTask(this)).start();
                break;

            case 1022:
                controller.busy = false;
                controller.result = controller.parseCardData(controller.data);
                // A null parse result sends no callback at all, and busy stays cleared.
                if (controller.result != null) {
                    controller.listener.onCardDataReceived(controller.result);
                }
                break;

            case 1025:
                controller.busy = true;
                new Thread(new ICCardTask(this)).start();
                break;

            case 1026:
                controller.busy = false;
                controller.result = controller.parseIcCardData(controller.data);
                if (controller.result != null) {
                    // Marks chip-card data so listeners can tell it apart from the plain swipe
                    // result that 1022 delivers to the same callback.
                    controller.result.put("ICCARDFLAG", "01");
                    controller.listener.onCardDataReceived(controller.result);
                }
                break;

            case 1028:
                controller.busy = false;
                controller.handleWorkKeyResult(controller.data);
                break;

            case 1032:
                controller.busy = false;
                controller.handleDeviceInfoResult(controller.data);
                break;

            case 1063:
                LogUtil.debug("CAFSwipeController", "AFConstant.STATE_SCAN_SUCCESS");
                // The raw List cast passes scanResults through without checking its element type.
                controller.listener.onScanResult((List) controller.scanResults);
                break;

            case 1064:
                LogUtil.debug("CAFSwipeController", "AFConstant.STATE_SCAN_OVER");
                controller.listener.onScanFinished();
                break;

            case 1065:
                // Scanning and stopping run off this thread and leave busy unchanged.
                new Thread(new DeviceScanTask(this)).start();
                break;

            case 1066:
                new Thread(new DeviceStopTask(this)).start();
                break;

            case 1068:
                controller.busy = false;
                controller.handleMasterKeyResult(controller.data);
                break;

            case 1067:
                break;

            case 1069:
                controller.busy = true;
                new Thread(new CardDataTask(this)).start();
                break;

            case 1070:
                controller.busy = false;
                controller.listener.onFirmwareUpdateError(3001);
                break;

            case 1071:
                controller.busy = false;
                controller.listener.onError(9001);
                break;

            case 1072:
                controller.busy = false;
                controller.listener.onFirmwareUpdateError(1001);
                break;

            case 1073:
                controller.busy = false;
                controller.handlePinResult(controller.data);
                break;

            // Unlike most result codes, 1074 leaves busy as it is.
            case 1074:
                controller.handleMainKeySearchResult(controller.data);
                break;

            case 1075:
                controller.busy = false;
                controller.listener.onFirmwareUpdateError(1002);
                break;

            case 1077:
                controller.busy = false;
                controller.handleMacResult(controller.data);
                break;

            case 1078:
                // Both main-key outcomes call the listener directly, with no data parsing and no
                // change to busy.
                controller.listener.onMainKeyDownloaded();
                break;

            case 1079:
                controller.listener.onMainKeyDownloadFailed();
                break;

            // 1067 and 1080 are consumed with no effect, just like any unknown code that reaches
            // the default branch.
            case 1080:
                break;

            default:
                break;
        }
    }
}
