package com.norrolor.personal;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrolor.personal.activityevent.ActivityEventAcitivty;
import com.norrolor.personal.postdetail.PostDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityEventTest extends PostTestBase {

    static int cards(RecyclerView cards) {
        return cards.getAdapter() == null ? 0 : cards.getAdapter().getItemCount();
    }

    static String cardTitle(RecyclerView cards, int position) {
        cards.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((TextView) cards.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.textview_activityevent_title)).getText().toString();
    }

    @Test
    public void eventsShowAsCardsRefreshLoadMoreAndOpenTheirDetail() throws Exception {
        ActivityEventAcitivty events = Robolectric.buildActivity(ActivityEventAcitivty.class, openTile("Events")).setup().get();
        RecyclerView cards = (RecyclerView) events.findViewById(R.id.recyclerview);
        waitUntil(() -> cards(cards) == 2);
        assertEquals("Events", ((TextView) events.findViewById(R.id.title)).getText().toString());
        assertEquals("Spring fan meetup", cardTitle(cards, 0));

        for (int i = 1; i <= 16; i++) {
            JsonObject fields = new JsonObject();
            fields.addProperty("Type", 4);
            fields.addProperty("Title", "Event " + i);
            fields.addProperty("CategoryId", "104");
            server.store().addPost(fields, "1");
        }
        pullToRefresh(events);
        waitUntil(() -> cards(cards) == 15);
        runFor(1000);
        assertEquals(15, cards(cards));
        cards.scrollToPosition(14);
        waitUntil(() -> cards(cards) == 18);
        assertEquals("Album signing", cardTitle(cards, 17));

        cards.findViewHolderForAdapterPosition(17).itemView.performClick();
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, shadowOf(events).getNextStartedActivity()).setup().get();
        assertEquals("Album signing", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }
}
