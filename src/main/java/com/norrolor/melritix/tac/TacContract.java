/*
 * Groups three contracts that all extend Callback: a display one that adds nothing, one that
 * submits a description, code and type with a user listener, and one that looks up a code with a
 * done listener.
 */
package com.norrolor.melritix.tac;

import com.norrolor.melritix.tac.presenter.TacListeners;
import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.basemodule.utils.Callback;

public interface TacContract {
    interface TacDisplayContract extends Callback {
    }

    interface TacSubmitContract extends Callback {

        void submitTac(String description, String tac, TAC.TacType type, TacListeners.UserListener listener);
    }

    interface TacLookupContract extends Callback {
        void lookup(String tac, TacListeners.DoneListener listener);
    }
}
