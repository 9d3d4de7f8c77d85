/*
 * Opens a dialog under the how-to title that renders the contest description as HTML in a new web
 * view. The ContestInfo is the one captured when showContest set this listener, and each click
 * builds a fresh view and dialog.
 */
package com.norrolor.personal.polling;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.norrolor.melritix.basemodule.model.ContestInfo;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.widget.WebViewJS;

class HowToClickListener implements View.OnClickListener {
    final ContestInfoHandler contestHandler;
    final ContestInfo info;

    HowToClickListener(ContestInfoHandler contestHandler, ContestInfo info) {
        this.contestHandler = contestHandler;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        WebViewJS view = new WebViewJS(contestHandler.fragment.getActivity());
        view.setDefaultHtml(info.getDescription());

        // A null listener on the positive button leaves it with the dialog's default behaviour of
        // dismissing on tap.
        new AlertDialog.Builder(contestHandler.fragment.getActivity())
                .setTitle(contestHandler.fragment.getString(AppResources.StringIds.how_to))
                .setView(view)
                .setPositiveButton(contestHandler.fragment.getString(AppResources.StringIds.yes), null)
                .create().show();
    }
}
