/*
 * Handles results from sendPresenter in PersonalMessageFragment. Returned messages are tagged with
 * the user, added, and scrolled to. A status string is used as a message id and that message is
 * removed from the adapter. Errors become a toast.
 */
package com.norrolor.personal.personalmessage;

import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.melritix.listener.conversation.ConversationListener;
import com.norrolor.personal.util.ToastUtil;

class MessageLoadCallback implements ConversationListener {
     final PersonalMessageFragment context;

    MessageLoadCallback(PersonalMessageFragment context) {
         this.context = context;
    }

    @Override
    public void onSuccess(MessageWrapper messageWrapper) {
        context.adapter.addMessages(context.adapter.assignUser(context.user, messageWrapper.getMessageList()));
        // Count plus one reaches past the header row, so the newest message is shown.
        context.listView.setSelection(context.adapter.getCount() + 1);

    }

    @Override
    public void onStatus(String s) {
        context.adapter.removeMessageById(s);

    }

    @Override
    public void onError(MyException myException) {
        ToastUtil.showError(myException, context.getActivity());

    }
}
