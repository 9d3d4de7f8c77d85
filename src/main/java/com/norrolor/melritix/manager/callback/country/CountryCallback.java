/*
 * Groups four listener interfaces for country work, each extending ErrorCallback and declaring
 * onStart, onSuccess and onFinish. Only CountryEditCallback adds onResult(String), which hands
 * back a text result.
 */
package com.norrolor.melritix.manager.callback.country;

import com.norrolor.melritix.basemodule.utils.ErrorCallback;

public interface CountryCallback {

    public interface CountryStateCallback extends ErrorCallback {
        void onStart();

        void onSuccess();

        void onFinish();
    }

    public interface CountryDetailCallback extends ErrorCallback {
        void onStart();

        void onSuccess();

        void onFinish();
    }

    public interface CountryEditCallback extends ErrorCallback {
        void onStart();

        void onResult(String str);

        void onSuccess();

        void onFinish();
    }

    public interface CountryListCallback extends ErrorCallback {
        void onStart();

        void onSuccess();

        void onFinish();
    }
}
