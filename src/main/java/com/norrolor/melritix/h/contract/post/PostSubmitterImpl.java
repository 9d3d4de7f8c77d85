/*
 * Checks a new post's content and hands it to a PostPublisher, whose progress comes back through a
 * PostSubmitCallback tied to this instance and so to its LoadingView. Content that is blank after
 * trimming stops the request and shows a toast instead.
 */
package com.norrolor.melritix.h.contract.post;

import android.text.TextUtils;

import com.norrolor.melritix.h.contract.Contracts.RequestCallback;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.Resource.Strings;
import com.norrolor.melritix.presenter.post.PostPublisher;
import com.norrolor.melritix.presenter.post.PostPublisherImpl;
import com.norrolor.melritix.view.LoadingView;

import java.util.ArrayList;

public class PostSubmitterImpl implements PostSubmitter {
    private RequestCallback callback;

    private PostPublisher model;
    LoadingView view;

    public PostSubmitterImpl(LoadingView view) {
        this.callback = new PostSubmitCallback(this);
        this.view = view;
        this.model = new PostPublisherImpl();
    }

    /**
     * Content is checked first; if it passes, all four arguments go to the publisher untrimmed and
     * in the order given, along with the shared callback.
     */
    @Override
    public void submitPost(String userId,String content, String topic, ArrayList<String> path) {
        if (!checkEmpty(content)) {
            this.model.publishPost(userId,content, topic, path, callback);
        }
    }

    /**
     * Returns true when content is blank after trimming and, as a side effect, shows the module's
     * empty-content string as a toast; null content throws.
     */
    private boolean checkEmpty(String content) {
        boolean error = false;
        if (TextUtils.isEmpty(content.trim())) {
            view.showToast(PostModule.getContext().getString(Strings.empty));
            error = true;
        }
        return error;
    }
}
