package com.norrolor.personal;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.AppActivity1;
import com.norrolor.personal.game.GameActivity;
import com.norrolor.personal.luckydraw.LuckyDrawActivity;
import com.norrolor.personal.usermodule.RegistrationLoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameTest extends AppTestBase {

    /** Taps the home tile "Games" and opens the screen it starts. */
    private static GameActivity openGames(MainActivity home) {
        Intent intent = tapTile(home, "Games");
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void gamesMenuListsTheVisibleGamesAndEachOpensItsGame() throws Exception {
        MainActivity home = startApp();
        logInAs("2");
        GameActivity games = openGames(home);
        runFor(300);
        ListView list = (ListView) games.findViewById(R.id.listview_game);
        // the hidden "Fishing Trip" is left out
        assertEquals(3, list.getChildCount());
        assertEquals("Lucky Draw", rowText(list, 0, R.id.textview_game_title));
        assertEquals("能抽到照片，胸章，金币等", rowText(list, 0, R.id.textview_game_desc));
        assertEquals("Aquarium", rowText(list, 1, R.id.textview_game_title));
        assertEquals("Bird Dash", rowText(list, 2, R.id.textview_game_title));

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(LuckyDrawActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(AppActivity1.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestTappingAGameIsAskedToLogIn() throws Exception {
        GameActivity games = openGames(startApp());
        runFor(300);
        ListView list = (ListView) games.findViewById(R.id.listview_game);
        list.performItemClick(list.getChildAt(0), 0, 0);
        runFor(300);
        assertNull(shadowOf(games).getNextStartedActivity());
        assertTrue(games.getSupportFragmentManager().findFragmentByTag("") instanceof RegistrationLoginDialog);
    }
}
