package com.rentevan.pos.library.swipe;

/**
 * Posted by a FirmwareUpdateTask once the device took the whole image and its hash.
 */
class FirmwareDoneTask implements Runnable {
    final FirmwareUpdateTask task;

    FirmwareDoneTask(FirmwareUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.controller.listener.onFirmwareUpdated();
    }
}
