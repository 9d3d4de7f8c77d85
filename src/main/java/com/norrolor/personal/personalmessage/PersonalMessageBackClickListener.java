/*
 * Forwards clicks on PersonalMessageActivity's toolbar navigation icon to onBackPressed, so the
 * icon acts like the back button.
 */
package com.norrolor.personal.personalmessage;

import android.view.View;

class PersonalMessageBackClickListener implements View.OnClickListener {
    final PersonalMessageActivity context;

    PersonalMessageBackClickListener(PersonalMessageActivity personalMessageActivity) {
        context = personalMessageActivity;
    }

    @Override
    public void onClick(View view) {
        context.onBackPressed();
    }
}
