package com.rentevan.pos.library.swipe;

/**
 * Waits for a swiped card and posts its data (1022).
 */
class SwipeCardTask implements Runnable {
    final SwipeMessageHandler handler;

    SwipeCardTask(SwipeMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.data = handler.controller.sender.readCard();
        handler.sendEmptyMessage(1022);
    }
}
