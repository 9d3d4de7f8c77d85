/*
 * Deletes a single message by sending an HTTP DELETE to the message URI for its MessageId,
 * blocking until the reply arrives. A 200 posts a MessageHolder wrapping the same Message object
 * the job was built with, so listeners can match and remove it; any other status posts an
 * ErrorResult parsed from the body.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.MessageHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class DeleteMessageJob extends Job{

    private Message message;

    public DeleteMessageJob(Message message) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.message = message;
    }
    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
            // No body is set here, unlike the POST-based jobs; only the content type header is
            // sent.
            Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load("DELETE",GroupUrls.messageUri(message.MessageId))
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
            else {
             EventBusUtil.post(new MessageHolder(message));
            }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
