/*
 * Handles the toolbar's navigation click by running the owning activity's back handling, so the
 * tap acts like the system back key.
 */
package com.norrolor.personal.postdetail;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PostDetailActivity activity;
    BackClickListener(PostDetailActivity activity){
        this.activity = activity;
    }
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        }
