package com.norrolor.melritix.jobs;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.ToggleState;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostUrls;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

/**
 * Toggles the dislike state of the item with the given id.
 */
public class ToggleJob extends Job {

    private int requestCode;
    private String id;
    private boolean active;

    public ToggleJob(int requestCode, String id, boolean active) {
        // This job does not call requireNetwork, so the queue may run it without a connection.
        super(new Params(TimingConstants.jobPriority));
        this.requestCode = requestCode;
        this.id = id;
        this.active = active;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // active names the current state. true sends undislike and false sends dislike, so each
        // run flips the state.
        String url = active ? PostUrls.getUndislikeUrl(id) : PostUrls.getDislikeUrl(id);
        Response<String> resp = Ion.with(PostModule.getContext())
                .load("POST", url)
                .setHeader("Content-Type", "application/json")
                .setStringBody(new JsonObject().toString())
                .asString().withResponse().get();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse(resp.getResult());
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            // On success the event always carries true, whichever direction was sent.
            EventBus.getDefault().post(new ToggleState(requestCode, true));
        }
    }

    @Override
    protected void onCancel() {
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // The exception is reported through ErrorPoster, and the job is then dropped without a
        // retry.
        ErrorPoster.post(throwable);
        return false;
    }
}
