/*
 * Groups the three TAC operations: update, query and create. Each extends Callback and so also
 * carries the onSuccess and onFailure hooks its implementors override.
 */
package com.norrolor.melritix.tac.presenter;

import com.norrolor.melritix.basemodule.utils.Callback;
import com.norrolor.melritix.basemodule.model.TAC;

public interface TacApi {
    interface TacUpdatable extends Callback {
        void update(String tacId, TAC.TacType tacType);
    }

    interface TacQueryable extends Callback {
        void query(String tacId);
    }

    interface TacCreatable extends Callback {
        void create(String tacId, String countryCode, TAC.TacType tacType);
    }
}
