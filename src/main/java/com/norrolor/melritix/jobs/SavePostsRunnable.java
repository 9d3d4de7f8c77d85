package com.norrolor.melritix.jobs;

import java.util.ArrayList;

/**
 * Writes posts into the job's cache table, reading postCache and postDb from the job when it runs.
 */
class SavePostsRunnable implements Runnable {
    final GetPostListJob job;
    final ArrayList posts;
    SavePostsRunnable(GetPostListJob getpostlistjob, ArrayList arraylist) {
        this.job = getpostlistjob;
        posts = arraylist;
    }
    @Override
    public void run() {
        job.postCache.saveAll(posts, job.postDb);
    }

}
