/*
 * Groups three listener interfaces that all extend ErrorCallback and begin with onStart.
 * UserTacCallback hands over an AppUser and TacDetailCallback a TAC before onSuccess. Only
 * TacStatusCallback declares onFinish.
 */
package com.norrolor.melritix.manager.callback.tac;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.basemodule.model.TAC;

public interface TacCallback {

    public interface TacStatusCallback extends ErrorCallback {
        void onStart();

        void onSuccess();

        void onFinish();
    }

    public interface UserTacCallback extends ErrorCallback {
        void onStart();

        void onUserLoaded(AppUser appUser);

        void onSuccess();
    }

    public interface TacDetailCallback extends ErrorCallback {
        void onStart();

        void onTacLoaded(TAC tac);

        void onSuccess();
    }
}
