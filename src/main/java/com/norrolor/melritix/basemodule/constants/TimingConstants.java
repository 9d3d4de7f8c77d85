package com.norrolor.melritix.basemodule.constants;

/**
 * Durations in milliseconds, e.g. 500 is half a second.
 */
public class TimingConstants {
    public static int zeroMillis = 0;
    public static int halfSecondMillis = 500;
    /**
     * A job priority, not a duration: every use passes it to a job's Params as its priority.
     */
    public static int jobPriority = 1000;
}
