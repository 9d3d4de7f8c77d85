/*
 * Polls for messages while PersonalMessageFragment is resumed. Each run searches the first 30
 * messages from offset 0 and then schedules itself again. onResume starts the loop and onPause
 * removes it from the handler.
 */
package com.norrolor.personal.personalmessage;

import com.norrolor.personal.helper.DateUtils2;

class MessagePollTask implements Runnable {
    final PersonalMessageFragment context;

    MessagePollTask(PersonalMessageFragment personalMessageFragment) {
        context = personalMessageFragment;
    }

    @Override
    public void run() {
    	String now = DateUtils2.nowIsoUtc();
    	String latestMessage = (context.adapter.getCount() == 0) ? null : context.adapter.getItem(context.adapter.getCount() - 1).getCreateDate();
    	context.messagePresenter.search(context.user.AppUserId, "", 30, 0);
    	// Reschedule the next poll in 10 seconds
    	context.handler.postDelayed(context.pollTask, 10000);
    }
}
