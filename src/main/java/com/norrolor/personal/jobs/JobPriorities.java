/*
 * Priority values for job Params; the queue runs higher numbers first.
 */
package com.norrolor.personal.jobs;

public class JobPriorities {

    public static int DEFAULT_PRIORITY = 0;

    public static int MEDIUM_PRIORITY = 500;

    public static int HIGH_PRIORITY = 1000;

}
