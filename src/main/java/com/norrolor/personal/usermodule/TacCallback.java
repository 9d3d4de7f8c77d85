/*
 * Reports the state of a code-sending request on the phone verification page. The dialog shows on
 * start and hides on success, a loaded TAC shows the sent toast, and errors show their message.
 * The interface is written fully qualified because this class has the same simple name.
 */
package com.norrolor.personal.usermodule;

import android.widget.Toast;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.personal.AppResources.StringIds;

class TacCallback implements com.norrolor.melritix.manager.callback.tac.TacCallback.TacDetailCallback {
    final PhoneVerificationFragment outer;

    TacCallback(PhoneVerificationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onTacLoaded(TAC tac) {
        Toast.makeText(outer.getActivity(), outer.getString(StringIds.sended), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        outer.progressDialog.show();
    }

    @Override
    public void onSuccess() {
        outer.progressDialog.dismiss();
    }

    @Override
    public void onError(MyException t) {
        Toast.makeText(outer.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
