/*
 * Handles the response to the join request sent by JoinGroupListener, using that listener's
 * context, progress dialog and group id. All work happens in onFailure: it does nothing if the
 * context is gone or its Activity is finishing; otherwise it dismisses the progress dialog and
 * shows a toast.
 */
package com.norrolor.personal.group.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.norrolor.android.AppContext;
import com.norrolor.android.ResponseListener;
import com.norrolor.melritix.basemodule.guildmodel.Guild;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.personal.AppResources;

class JoinGroupCallback implements ResponseListener<String> {
    
    final JoinGroupListener listener;
    
    JoinGroupCallback(JoinGroupListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Exception ex,String response) {
    }

    @Override
    public void onFailure(Exception ex,String error) {
        // The context is cast to Activity here, so the listener must be built with an Activity
        // context.
        if(listener.context == null || ((Activity) listener.context).isFinishing()){
		}else{
            if (listener.progressDialog != null)
            {
                listener.progressDialog.dismiss();
            }
            // With no exception, the submitted path runs: if the guild cached under "gulid_object"
            // is the one just requested, its GroupStatus is set to 2 and saved back as a string,
            // and then the success toast is shown.
            if (ex == null) {
                //update the cached guild if it is the group just applied to
                if(AppContext.getInstance().getStore().get("gulid_object") != null) {
                    Guild g = Guild.deserialize(AppContext.getInstance().getStore().get("gulid_object").toString());
                    if(g.GroupId.equals(listener.groupId)) {
                        g.GroupStatus = 2;
                        AppContext.getInstance().getStore().put("gulid_object", g.toString());
                    }
                }
                Toast.makeText(listener.context, listener.context.getString(AppResources.StringIds.successfully_group_submit), Toast.LENGTH_LONG).show();
            } else {
                // Otherwise MyException parses the exception message and its error text is shown
                // briefly.
                Toast.makeText(listener.context, MyException.parse(ex.getMessage()).getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
