package com.norrolor.melritix.basemodule.config;

/**
 * Job priority of the lucky-draw jobs; the same value most of the app's jobs use.
 */
public class Constants {
    public static int jobPriority = 1000;
}
