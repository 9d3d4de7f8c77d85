/*
 * Deletes every stored post row for the repository's page id; PostRepository queues it on its
 * single write thread.
 */
package com.norrolor.melritix.post.support;

class ClearPostsTask implements Runnable {

    final PostRepository repository;

    ClearPostsTask(PostRepository repository) {
        this.repository = repository;
    }

    @Override
    public void run() {
        repository.dbHelper.runQuery(repository.table.deleteByPageIdSql());
    }
}
