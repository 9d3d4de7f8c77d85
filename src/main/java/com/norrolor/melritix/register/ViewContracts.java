/*
 * Declares the entry points the register presenters expose on top of Callback: search, submit and
 * selectState, while CodeView adds none.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.basemodule.utils.Callback;

public interface ViewContracts {
    interface CodeView extends Callback {

    }
    interface SearchView2 extends Callback{
        void search(String q);
    }
    interface SubmitView extends Callback{
        void submit(String s);
    }
    interface StateView extends Callback{
        void selectState(int i);
    }
}
