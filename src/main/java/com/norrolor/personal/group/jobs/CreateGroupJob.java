/*
 * Creates a group, then optionally uploads its photo, both as blocking Ion requests on the job
 * thread. The group fields go out as a JSON body to the group base URI, and the reply is
 * deserialized into a Guild whose GroupId addresses the photo upload. A GroupMarker is posted as
 * soon as creation succeeds, before any upload, so listeners hear of the new group even if the
 * photo step later fails and posts its own ErrorResult.
 */
package com.norrolor.personal.group.jobs;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.util.EventBusUtil;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.group.dialog.GroupUrls;
import com.norrolor.personal.group.model.GroupMarker;
import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.io.File;

public class CreateGroupJob extends Job {

    private String name;
    private String description;
    private int groupType;
    private String imagePath;

    public CreateGroupJob(String name,String description,int type,String imagepath) {
        // Unlike the sibling jobs, priority comes from TimingConstants rather than JobPriorities.
        super(new Params(TimingConstants.jobPriority));
        this.name = name;
        this.description = description;
        this.groupType = type;
        this.imagePath = imagepath;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Keys are sent capitalised as written, e.g. a type of 2 gives
        // {"Name":...,"Description":...,"GroupType":2}.
        JsonObject json = new JsonObject();
        json.addProperty("Name", name);
        json.addProperty("Description", description);
        json.addProperty("GroupType", groupType);


        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(GroupUrls.groupBaseUri())
                .addHeader("Content-Type", "application/json")
                .setStringBody(json.toString())
                .asString()
                .withResponse()
                .get();

        if (response.getHeaders().code() != 200) {
            EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
        }
        else {
            Guild guild = Guild.deserialize(response.getResult());
            EventBusUtil.post(new GroupMarker());

            // the group photo is optional
            if (TextUtils.isEmpty(imagePath)) {
                return;
            }
            File file = new File(imagePath);
            // The multipart part is named after the file itself, so a file photo.jpg is sent as a
            // part named photo.jpg.
            response = Ion.with(MyApplication.getAppContext())
                    .load(GroupUrls.profilePhotoUri(guild.GroupId))
                    .setMultipartFile(file.getName(), file)
                    .asString()
                    .withResponse()
                    .get();
            if (response.getHeaders().code() != 200) {
                EventBusUtil.post(new ErrorResult(MyException.parse(response.getResult())));
            }
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No rerun after an exception; a failure during the upload step leaves the already created
        // group in place.
        return false;
    }
}
