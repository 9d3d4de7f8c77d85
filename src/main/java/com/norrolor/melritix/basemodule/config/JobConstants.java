package com.norrolor.melritix.basemodule.config;

/**
 * Job priority of the chat message jobs; the same value most of the app's jobs use.
 */
public class JobConstants {
    public static int jobPriority = 1000;
}
