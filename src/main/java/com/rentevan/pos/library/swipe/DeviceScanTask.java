package com.rentevan.pos.library.swipe;

/**
 * Scans for devices in range and posts the list (1063).
 */
class DeviceScanTask implements Runnable {
    final SwipeMessageHandler handler;

    DeviceScanTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.scanResults = handler.controller.sender.scan();
        handler.sendEmptyMessage(1063);
    }
}
