package com.norrolor.melritix.basemodule.constants;

/**
 * Durations in milliseconds, e.g. 500 is half a second.
 */
public class TimingConstants {
    public static int zeroMillis = 0;
    public static int halfSecondMillis = 500;
    public static int oneSecondMillis = 1000;
}
