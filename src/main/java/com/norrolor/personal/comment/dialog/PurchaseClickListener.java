/*
 * Opens the purchase screen from the insufficient voice dialog. It builds the intent for the
 * SHAN_CHEN_LAYOUT screen and attaches that screen's cached menu as a string extra named menu. It
 * then starts the activity and closes the dialog.
 */
package com.norrolor.personal.comment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.util.ActivityIntents;

final class PurchaseClickListener implements DialogInterface.OnClickListener {
    final Context context;

    PurchaseClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = ActivityIntents.createIntent(context, ScreenModel.SHAN_CHEN_LAYOUT);
        intent.putExtra("menu", MenuCache.findMenuByScreenId(context, ScreenModel.SHAN_CHEN_LAYOUT).toString());
        context.startActivity(intent);
        dialog.dismiss();
    }
}
