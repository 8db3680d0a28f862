package com.mirarix.yzx.guopan.utils;

/**
 * Tells a second tap that comes too soon after the last one.
 */
public class CheckDoubleClick {
    private static final long INTERVAL = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A tap within 800 ms of the last accepted one is too soon. A tap in the same millisecond,
        // or after the clock went back, is not.
        if (0 < timeD && timeD < INTERVAL) {
            return true;
        }
        // Only accepted taps start a new interval, so a burst of fast taps is measured from its
        // first tap.
        lastClickTime = time;
        return false;
    }
}
