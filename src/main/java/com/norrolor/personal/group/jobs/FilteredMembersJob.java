/*
 * Searches group members by keyword and member type, one page at a time, and posts each page
 * through EventBus.getDefault() as a MemberPageHolder.
 */
package com.norrolor.personal.group.jobs;

import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.guildmodel.UserList;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.MemberPageHolder;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;

public class FilteredMembersJob extends Job {

    private String keyword;
    private int pageSize;
    private int page;
    private Guild.MemberType memberType;
    /**
     * Opaque to this job: it is handed back unchanged in the MemberPageHolder so the caller can
     * match the result to its request.
     */
    private Object extra;

    public FilteredMembersJob(String keyword,int page,int pageSize,Guild.MemberType postType,Object extra) {
        super(new Params(JobPriorities.MEDIUM_PRIORITY));
        this.page = page;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.memberType = postType;
        this.extra = extra;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Uses the user access token if one is stored, otherwise the general access token.
        String token = TokenPrefs.hasUserAccessToken(MyApplication.getAppContext()) ? TokenPrefs.getUserAccessToken(MyApplication.getAppContext()) : TokenPrefs.getAccessToken(MyApplication.getAppContext());

            Response<String> response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.groupUsersUri(keyword,token,memberType,pageSize,page))
                    .addHeader("Content-Type", "application/json")
                    .asString()
                    .withResponse()
                    .get();

            // Only a 200 posts anything; any other status, or an exception, ends the job with no
            // event. The holder echoes page and pageSize, e.g. a request for page 2 with pageSize
            // 20 comes back carrying the same 2 and 20.
            if (response.getHeaders().code() == 200) {
                EventBus.getDefault().post(new MemberPageHolder(UserList.deserilizeList(response.getResult()),extra,page,pageSize));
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
