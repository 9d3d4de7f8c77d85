/*
 * Starts a lookup for a query and routes its outcome to a country list view. search marks the view
 * busy with onStart, then hands the query and a SearchAdapter to the model, which finishes the
 * view on success or error. Callback's onSuccess and onFailure go straight to the model.
 */
package com.norrolor.melritix.register;

import com.norrolor.melritix.manager.callback.country.CountryCallback;
import com.norrolor.melritix.verify.VerifyContracts;
import com.norrolor.melritix.verify.DefaultValuePresenter;

public class SearchPresenter implements ViewContracts.SearchView2 {
    RegisterListeners.LookupListener listener;
    CountryCallback.CountryListCallback view;
    private VerifyContracts.DefaultValueContract model;

    public SearchPresenter(CountryCallback.CountryListCallback view) {
        this.listener = new SearchAdapter(this);
        this.view = view;
        this.model = new DefaultValuePresenter();
    }

    @Override
    public void search(String q) {
        view.onStart();
        model.loadDefault(q, listener);
    }

    @Override
    public void onSuccess() {
        model.onSuccess();
    }

    @Override
    public void onFailure() {
        model.onFailure();
    }
}
