package com.rentevan.pos.library.swipe;

/**
 * Stops the scan and posts that it is over (1064).
 */
class DeviceStopTask implements Runnable {
    final SwipeMessageHandler handler;

    DeviceStopTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.sender.stopScan();
        handler.sendEmptyMessage(1064);
    }
}
