/*
 * Single entry point for publishing a post from a user id, two text fields and a list of paths.
 */
package com.norrolor.melritix.h.contract.post;

import java.util.ArrayList;

public interface PostSubmitter {
    void submitPost(String userId, String title, String content, ArrayList<String> path);
}
