/*
 * Publishes a post by queuing a CreatePostJob, using the IMAGE content type when local image paths
 * are given and POST otherwise. The instance registers on EventBus for each publish. It
 * unregisters after the first matching success or error, so each publish is a one-shot exchange
 * keyed by hashCode. On success it may queue a follow-up image upload for the created post.
 */
package com.norrolor.melritix.presenter.post;

import de.greenrobot.event.EventBus;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.h.contract.Contracts;
import com.norrolor.melritix.jobs.CreatePostJob;
import com.norrolor.melritix.jobs.UploadImageJob;
import com.norrolor.melritix.jobs.UploadPostImagesJob;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups;
import com.norrolor.melritix.post.support.EventBusRegistrar;

import java.util.ArrayList;

public class PostPublisherImpl implements PostPublisher {

    private Contracts.RequestCallback view;

    @Override
    public void publishPost(String subject, String image, String content, ArrayList<String> imgLocalPaths, Contracts.RequestCallback callback) {
        setView(callback);
        if (imgLocalPaths != null && !imgLocalPaths.isEmpty()) {
            PostModule.getJobManager().addJob(new CreatePostJob(image, subject, content, this.hashCode(), imgLocalPaths, Post.ContentType.IMAGE.value()));
        } else {
            PostModule.getJobManager().addJob(new CreatePostJob(subject, content, this.hashCode(), Post.ContentType.POST.value(), image));
        }
    }

    /**
     * Registration happens before the job is queued, so the result event cannot arrive before the
     * subscription exists. onSuccess is called at request time, not when the job finishes.
     */
    private void setView(Contracts.RequestCallback callback) {
        view = callback;
        EventBusRegistrar.register(this);
        view.onSuccess();
    }

    public void onEventMainThread(ErrorResult e) {
        if (e.getCode() != this.hashCode()) return;

        view.onError(e.getError());
        // After the first matching error, later events are dropped until the next publish
        // registers again.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(final PostGroups.PostDetailResult event) {
        if (event.getId() != this.hashCode()) return;

        view.onFinish();

        // Tags take precedence and are uploaded with UploadPostImagesJob. Without tags, a
        // non-empty name queues one UploadImageJob with the post's id and title. With neither,
        // nothing more is queued.
        if (event.getTags() != null && !event.getTags().isEmpty()) {
            PostModule.getJobManager().addJob(new UploadPostImagesJob(event.getPost().PostId, event.getTags()));
        } else if (!TextUtils.isEmpty(event.getName())) {
            PostModule.getJobManager().addJob(new UploadImageJob(event.getPost().PostId, event.getPost().Title, event.getName()));
        }

        EventBus.getDefault().unregister(this);
    }
}
