package com.norrolor.personal;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.util.ActivityIntents;
import com.norrolor.personal.controller.MusicBackgroundService;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MusicTest extends PostTestBase {

    @Test
    public void musicScreenListsCategoriesAndSongsAndPlaysATappedSong() throws Exception {
        // Screen 5 has no home tile (MenuGrid shows only the screens it has icons for): its route is
        // ActivityIntents with the extras a menu item hands on.
        MainActivity home = startApp();
        Intent intent = ActivityIntents.createIntent(home, 5);
        intent.putExtra("category_object", MenuCache.getCategoryByScreenId(home, 5).toString());
        intent.putExtra("title_name", MenuCache.getNameByScreenId(home, 5));
        assertEquals(MusicActivity.class.getName(), intent.getComponent().getClassName());
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, intent).setup().get();
        HListView categories = (HListView) music.findViewById(R.id.hlistview);
        ListView songs = (ListView) music.findViewById(R.id.listview);
        waitUntil(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2);
        assertEquals("1.Midnight Lights", text(row(songs, 0), R.id.label_one));

        categories.performItemClick(categories.getChildAt(1), 1, 1);
        assertEquals(2, songs.getAdapter().getCount());
        assertEquals("1.Harbor Song", text(row(songs, 0), R.id.label_one));

        songs.performItemClick(row(songs, 1), 1, 1);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicBackgroundService.class.getName(), play.getComponent().getClassName());
        assertEquals("com.norrolor.personal.action.PLAY", play.getAction());
    }
}
