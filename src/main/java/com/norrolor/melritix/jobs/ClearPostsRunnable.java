package com.norrolor.melritix.jobs;

/**
 * Deletes the rows matched by deleteByPageIdSql from the job's cache database.
 */
class ClearPostsRunnable implements Runnable {
    final GetPostListJob job;
    ClearPostsRunnable(GetPostListJob getpostlistjob) {
        this.job = getpostlistjob;
    }
    @Override
    public void run() {
        job.postDb.runQuery(job.postCache.deleteByPageIdSql());
    }

}
