/*
 * Declares publishing a post, with optional local image paths, reporting through a callback.
 */
package com.norrolor.melritix.presenter.post;

import com.norrolor.melritix.h.contract.Contracts;

import java.util.ArrayList;

public interface PostPublisher {

    void publishPost(String type, String imgs, String content, ArrayList<String> imgLocalPaths, Contracts.RequestCallback callback);
}
