package com.rentevan.pos.library.swipe;

/**
 * Waits for an inserted IC card and posts its data (1026).
 */
class ICCardTask implements Runnable {
    final SwipeMessageHandler handler;

    ICCardTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.data = handler.controller.sender.readCard();
        handler.sendEmptyMessage(1026);
    }
}
