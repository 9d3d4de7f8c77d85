package com.norrolor.personal;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.ion.Ion;
import com.norrolor.melritix.basemodule.model.ScreenModel;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.polling.PollingActivity;
import com.norrolor.personal.polling.QuestionListFragment;
import com.norrolor.personal.polling.RankListFragment;
import com.norrolor.personal.util.ActivityIntents;
import com.norrolor.personal.widget.PollCardView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quiz contest: header, questions, answering, the reward screen and the ranking. */
public class ContestTest extends AppTestBase {

    /** Each test starts from the seed: answers and scores are server state. */
    @Before
    public void freshServer() {
        restartServer();
    }

    static void restartServer() {
        server.stop();
        server = new StubServer(StubServer.DEFAULT_PORT);
        server.start();
    }

    /**
     * Signs in the fan (seeded user "2") on a device that already holds the guest token of its
     * first start, which the splash waits for.
     */
    static void logInAsFan() {
        logInAs("2");
        TokenPrefs.setAccessToken(RuntimeEnvironment.getApplication(), server.store().issueToken(null));
    }

    /** Starts the app and opens the contest the way a Polls menu does (ScreenId 20). */
    static PollingActivity openContest() throws Exception {
        MainActivity home = startApp();
        Intent intent = ActivityIntents.createIntent(home, ScreenModel.POLLING_LAYOUT).putExtra("title_name", "Polls");
        return Robolectric.buildActivity(PollingActivity.class, intent).setup().get();
    }

    /** The list of the Rank (0) or Question (1) tab. */
    static ListView tabList(PollingActivity contest, int tab) {
        Fragment tabs = contest.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
            if (page.getClass() == (tab == 0 ? RankListFragment.class : QuestionListFragment.class)) {
                return (ListView) page.getView().findViewById(R.id.list_view);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 1;  // without the load-more footer
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Pulls the list's SwipeRefreshLayout down: runs the listener the screen gave it. */
    static void pullToRefresh(View list) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.getParent())).onRefresh();
    }

    /** The text buttons of a question card, or the result rows once answered. */
    static ViewGroup choices(PollCardView card) {
        return (ViewGroup) ((ViewGroup) card.findViewById(R.id.contentSection)).getChildAt(0);
    }

    static Button choiceButton(PollCardView card, String text) {
        ViewGroup buttons = choices(card);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) buttons.getChildAt(i);
            }
        }
        throw new AssertionError("no choice " + text);
    }

    /** The percentage a card shows for a choice once it shows results; "" before. */
    static String score(PollCardView card, int choice) {
        TextView score = (TextView) choices(card).getChildAt(choice).findViewById(R.id.resultAnswerScore);
        return score == null ? "" : score.getText().toString();
    }

    /** The question card the list shows first on screen. */
    static PollCardView firstCard(ListView list) throws Exception {
        waitUntil(() -> list.getChildCount() > 0 && list.getChildAt(0) instanceof PollCardView);
        return (PollCardView) list.getChildAt(0);
    }

    @Test
    public void headerShowsTheFansStandingAndHowToOpensTheRules() throws Exception {
        // The fan gave three right answers before.
        JsonObject mia = new JsonObject();
        mia.addProperty("Name", "Mia Chen");
        mia.addProperty("NickName", "Mia");
        mia.addProperty("TotalScore", 30);
        server.store().quizParticipants.put("2", mia);
        logInAsFan();
        PollingActivity contest = openContest();

        View header = contest.findViewById(R.id.quizEntry);
        waitUntil(() -> header.isShown());
        assertEquals("Mia", text(header, R.id.username));
        assertEquals("30", text(header, R.id.totalScore));
        assertEquals("Rank 14", text(header, R.id.rank));

        contest.findViewById(R.id.rule).performClick();
        AlertDialog rules = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rules.isShowing());
        assertEquals("How to play", ((TextView) rules.findViewById(R.id.alertTitle)).getText().toString());
        WebView description = (WebView) ((ViewGroup) rules.findViewById(R.id.custom)).getChildAt(0);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Each right answer earns 10 points"));
    }

    @Test
    public void questionsLoadAPageMoreOnScrollAndTheFirstPageOnPull() throws Exception {
        logInAsFan();
        ListView questions = tabList(openContest(), 1);
        waitUntil(() -> rows(questions) == 15);
        assertEquals("Which album did Lina release in 2023?", text(row(questions, 0), R.id.pollCardQuestion));

        questions.setSelection(14);
        waitUntil(() -> rows(questions) == 16);
        assertEquals("What is Lina's nickname among fans?", text(row(questions, 15), R.id.pollCardQuestion));

        pullToRefresh(questions);
        waitUntil(() -> rows(questions) == 15);
    }

    @Test
    public void answeringAQuestionRecordsItAndShowsTheServersCounts() throws Exception {
        logInAsFan();
        ListView questions = tabList(openContest(), 1);
        PollCardView card = firstCard(questions);
        // Another fan answers while the list is on screen: 4, 5 and 2 votes on the server.
        server.store().findPost("1501").getAsJsonArray("PollChoiceList").get(0).getAsJsonObject().addProperty("TotalChosen", 4);

        choiceButton(card, "Midnight Lights").performClick();

        // The card's own count (6 of 11) is replaced by the server's (6 of 12) once the contest
        // list has heard of the answer.
        waitUntil(() -> score(card, 1).equals("50%"));
        assertEquals("33%", score(card, 0));
        assertEquals("1501-2", server.store().pollAnswers.get("2").get("1501"));
        assertEquals(10, server.store().quizParticipants.get("2").get("TotalScore").getAsInt());
    }

    @Test
    public void aRightAnswerOpensTheRewardScreen() throws Exception {
        logInAsFan();
        PollingActivity contest = openContest();
        PollCardView card = firstCard(tabList(contest, 1));
        choiceButton(card, "Midnight Lights").performClick();
        waitUntil(() -> shadowOf(contest).peekNextStartedActivity() != null);

        Intent next = shadowOf(contest).getNextStartedActivity();
        PollRewardActivity reward = Robolectric.buildActivity(PollRewardActivity.class, next).setup().get();
        assertEquals("Right answer!", text(reward.getWindow().getDecorView(), R.id.rewardText));
        assertEquals("+10", text(reward.getWindow().getDecorView(), R.id.rewardPoint));
        assertEquals("points", text(reward.getWindow().getDecorView(), R.id.rewardPointText));
        assertEquals("10", text(reward.getWindow().getDecorView(), R.id.totalPoint));
        assertEquals("Rank 19", text(reward.getWindow().getDecorView(), R.id.rank));
        reward.findViewById(R.id.closeBtn).performClick();
        assertTrue(reward.isFinishing());
    }

    @Test
    public void rankingLoadsAPageMoreAndIsReloadedAfterAnAnswer() throws Exception {
        logInAsFan();
        PollingActivity contest = openContest();
        ListView ranking = tabList(contest, 0);
        waitUntil(() -> rows(ranking) == 20);
        assertEquals("Leo", text(row(ranking, 0), R.id.name));
        assertEquals("150 points", text(row(ranking, 0), R.id.point));

        ranking.setSelection(19);
        waitUntil(() -> rows(ranking) == 22);
        pullToRefresh(ranking);
        waitUntil(() -> rows(ranking) == 20);

        choiceButton(firstCard(tabList(contest, 1)), "Midnight Lights").performClick();
        waitUntil(() -> rows(ranking) == 20 && text(row(ranking, 18), R.id.name).equals("Mia"));
        assertEquals("19", text(row(ranking, 18), R.id.rank));
        assertEquals("10 points", text(row(ranking, 18), R.id.point));
        assertEquals(contest.getResources().getColor(R.color.font_orange), ((TextView) row(ranking, 18).findViewById(R.id.name)).getCurrentTextColor());
    }

    @Test
    public void anAnswerGivenElsewhereIsRefusedAndTheListReloads() throws Exception {
        logInAsFan();
        ListView questions = tabList(openContest(), 1);
        PollCardView card = firstCard(questions);
        // The fan answered "Paper Boats" on another phone meanwhile.
        server.store().pollAnswers.computeIfAbsent("2", k -> new HashMap<>()).put("1501", "1501-1");
        server.store().findPost("1501").getAsJsonArray("PollChoiceList").get(0).getAsJsonObject().addProperty("TotalChosen", 4);

        choiceButton(card, "Midnight Lights").performClick();

        waitUntil(() -> "You have already answered this question.".equals(ShadowToast.getTextOfLatestToast()));
        PollCardView reloaded = firstCard(questions);
        waitUntil(() -> score(reloaded, 0).equals("36%"));
    }

    @Test
    public void aScoreThatCannotReachTheServerShowsTheError() throws Exception {
        logInAsFan();
        PollCardView card = firstCard(tabList(openContest(), 1));
        choiceButton(card, "Midnight Lights").performClick();
        // The vote is answered; the server is gone before the score request that follows it.
        while (!server.store().pollAnswers.containsKey("2")) {
            Thread.sleep(20);
        }
        Thread.sleep(1000);
        server.stop();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Connection refused"));
    }

    @Test
    public void theSpinnersStopWhenTheRankingAndQuestionsArriveQuickly() throws Exception {
        logInAsFan();
        PollingActivity contest = openContest();
        ListView ranking = tabList(contest, 0);
        ListView questions = tabList(contest, 1);
        // A quick server: both lists are shown before the screen's clock has moved on 500 ms.
        for (int i = 0; i < 3000 && (rows(ranking) < 20 || rows(questions) < 15); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Ion.getDefault(contest).getServer().post(() -> { });
            Thread.sleep(20);
        }
        assertEquals(15, rows(questions));
        runFor(1000);
        assertFalse(((SwipeRefreshLayout) ranking.getParent()).isRefreshing());
        assertFalse(((SwipeRefreshLayout) questions.getParent()).isRefreshing());
    }
}
