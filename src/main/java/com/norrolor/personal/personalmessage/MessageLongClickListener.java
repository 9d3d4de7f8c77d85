/*
 * On a long press of a message the current user wrote, gives haptic feedback and asks for
 * confirmation, handing the position to RemoveMessageClickListener for the positive button. Long
 * presses on other messages do nothing.
 */
package com.norrolor.personal.personalmessage;

import android.support.v7.app.AlertDialog;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;

import com.norrolor.melritix.basemodule.personalmodel.Message;
import com.norrolor.personal.AppResources;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
     final PersonalMessageFragment context;

    MessageLongClickListener(PersonalMessageFragment personalMessageFragment) {
         context = personalMessageFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		final Message message;
		// getItemAtPosition counts the header view, so this position is a list position, not an
		// adapter index.
		message = (Message) context.listView.getItemAtPosition(position);
		if(message.isMine()){
			view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
			new AlertDialog.Builder(context.getActivity())
				  .setTitle(AppResources.StringIds.remove_comment)
				  .setMessage(AppResources.StringIds.confirm_remove_comment)
				  .setNegativeButton(AppResources.StringIds.cancel, null)
				  .setPositiveButton(AppResources.StringIds.remove, new RemoveMessageClickListener(this, position)).show();
		}
		// Returning false leaves the long click unconsumed, even when the dialog opened.
		return false;
    }
}
