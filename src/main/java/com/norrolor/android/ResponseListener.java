package com.norrolor.android;

/**
 * onSuccess receives cached bodies; onFailure receives fresh ones and errors.
 */
public interface ResponseListener<T> {

    void onSuccess(Exception exception, T obj);

    void onFailure(Exception exception, T obj);
}
