package com.rentevan.pos.library.swipe;

/**
 * Reads the data of the card held to the device and posts it (1022).
 */
class CardDataTask implements Runnable {
    final SwipeMessageHandler handler;

    CardDataTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.data = handler.controller.sender.readCard();
        handler.sendEmptyMessage(1022);
    }
}
