/*
 * Background job that sends a name, phone number and address as a JSON body to the claim URL
 * chosen by addressUrlKey. For both outcomes it posts an ErrorEvent on the default EventBus: one
 * holding the parsed MyException on a non-200 status, and an empty one on 200.
 */
package com.melritix.norrolor.jobs;

import de.greenrobot.event.EventBus;
import com.norrolor.melritix.basemodule.config.Constants;
import com.norrolor.melritix.basemodule.model.MyException;
import com.google.gson.JsonObject;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.luckydraw.event.ErrorEvent;
import com.melritix.norrolor.luckydraw.url.LuckyDrawUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

public class SubmitAddressJob extends Job {
    private String name;
    private String phoneNumber;
    private String address;
    /**
     * addressUrlKey only selects the URL; it is not written into the body.
     */
    private String addressUrlKey;

    public SubmitAddressJob(String name, String phoneNumber, String address, String addressUrlKey) {
        super(new Params(Constants.jobPriority));
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.addressUrlKey = addressUrlKey;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The three property names below are the keys the server receives, so renaming them
        // changes the request.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Name", name);
        jsonObject.addProperty("PhoneNumber", phoneNumber);
        jsonObject.addProperty("Address", address);
        // setStringBody attaches the JSON text, and the explicit Content-Type header labels it as
        // application/json.
        Response<String> response = Ion.with(AppContext.getContext()).load(LuckyDrawUrls.claimUrl(addressUrlKey))
                .addHeader("Content-Type", "application/json")
                .setStringBody(jsonObject.toString())
                .asString()
                .withResponse()
                .get();
        if (response.getHeaders().code() != 200) {
            // Any status but 200 is parsed as a MyException from the reply body.
            MyException tempError = MyException.parse(response.getResult());
            EventBus.getDefault().post(new ErrorEvent(tempError));
        } else {
            // The no-argument ErrorEvent is the success signal, and the 200 body is never read.
            EventBus.getDefault().post(new ErrorEvent());
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a thrown failure is not retried, so the submission gets no event
        // at all.
        return false;
    }
}
