/*
 * Keyboard action handler for the message box. For action id 6 or the sendMessage id it trims the
 * input; if the text is non-empty, it shows the login dialog when there is no stored access token
 * and sends the text otherwise.
 */
package com.norrolor.personal;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.norrolor.melritix.usermodule.util.TokenPrefs;

class SendEditorActionListener implements TextView.OnEditorActionListener {
   final CommentFragment2 fragment;

   SendEditorActionListener(CommentFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      boolean handled = false;
      if(actionId == 6 || actionId == AppResources.IdRes.sendMessage) {
         String text = this.fragment.messageInput.getText().toString().trim();
         if(!TextUtils.isEmpty(text)) {
            if(TextUtils.isEmpty(TokenPrefs.getUserAccessToken(this.fragment.getActivity()))) {
               this.fragment.showLoginDialog();
            } else {
               this.fragment.sendMessage(text);
            }
         }

         // Returns true for these actions even when the text was empty, which marks the action as
         // handled. Every other action returns false.
         handled = true;
      }

      return handled;
   }
}
