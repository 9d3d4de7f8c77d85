/*
 * Requests the chat room details and, when the server answers 200, posts a ChatRoomDetailsResult
 * carrying the raw response body. The URL comes from chatRoomDetailsUrl, which joins the server
 * URL, a fixed path and the app key, and no access token is sent. Non-200 responses and thrown
 * exceptions produce no event and no retry.
 */
package com.norrolor.personal.jobs;

import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.melritix.web.EventBusUtil;
import com.norrolor.personal.AppConfig;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.results.ChatRoomDetailsResult;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class ChatRoomDetailsJob extends Job {

    public ChatRoomDetailsJob() {
        super(new Params(JobPriorities.HIGH_PRIORITY));

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Response<String> response = Ion
                .with(MyApplication.getAppContext()).load(chatRoomDetailsUrl())
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType).asString()
                .withResponse().get();

        if (response.getHeaders().code() == 200) {

            EventBusUtil.post(new ChatRoomDetailsResult(response.getResult()));

        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {

        return false;
    }

    private String chatRoomDetailsUrl() {
        StringBuilder sb = new StringBuilder();
        // The path is appended directly to the server URL, so that URL must end with a slash. The
        // trailing ? lets appKey follow as the first query parameter.
        sb.append(AppConfig.getServerUrl()).append("Personal/v200/Chat/ChatRoomDetails?");

        // add appKey
        sb.append("appKey=").append(AppConfig.getAppKey());

        return sb.toString();

    }

}
