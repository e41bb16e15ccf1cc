// Stand-in for the Evvivo AR SDK's GlobalTicker: the renderer's frame clock, one tick every 1/30 s.
package com.evvivo.common.rendering.internal;

public enum GlobalTicker {
    INSTANCE;

    private static final long TICK_MILLIS = 1000 / 30;

    /**
     * Waits for the next tick; false when the waiting thread is interrupted.
     */
    public boolean awaitNextTick() {
        long now = System.currentTimeMillis();
        try {
            Thread.sleep(TICK_MILLIS - now % TICK_MILLIS);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }
}
