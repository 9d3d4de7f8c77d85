/*
 * Inserts the given posts through the repository's table and database helper. PostRepository runs
 * it on its single shared write thread.
 */
package com.norrolor.melritix.post.support;

import java.util.ArrayList;

class SavePostsTask implements Runnable {

    final PostRepository repository;
    final ArrayList posts;

    SavePostsTask(PostRepository repository, ArrayList posts) {
        this.repository = repository;
        this.posts = posts;
    }

    @Override
    public void run() {
        repository.table.saveAll(this.posts, repository.dbHelper);
    }
}
