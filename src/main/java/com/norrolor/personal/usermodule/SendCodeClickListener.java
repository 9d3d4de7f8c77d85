/*
 * Handles the two buttons of the phone verification page. Submit sends the typed code to
 * verifyCodeSender. Resend reads the phone number from the cached TAC and passes it with the
 * page's tacType to tacSender.update. Other views are ignored.
 */
package com.norrolor.personal.usermodule;

import android.view.View;

import com.norrolor.melritix.basemodule.model.TAC;
import com.norrolor.melritix.usermodule.util.TacCache;

class SendCodeClickListener implements View.OnClickListener {
    final PhoneVerificationFragment outer;

    SendCodeClickListener(PhoneVerificationFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (view == outer.submitButton) {
            String verificationCode = outer.codeInput.getText().toString();
            outer.verifyCodeSender.query(verificationCode);
        } else if (view == outer.resendButton) {
            TAC tac = TacCache.getTac(outer.getActivity());
            String phone = tac.getPhoneNumber();
            outer.tacSender.update(phone, outer.tacType);
        }
    }
}
