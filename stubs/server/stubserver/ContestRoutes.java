/*
 * Part of the backend stand-in (see StubServer): the quiz contest and the user tasks.
 *
 * Contest/Info, Contest/QuizList, Post/SelectChoice (the app sends it as Post/selectChoice too;
 * routes ignore case), Contest/QuizRanking and Group/User/Tasks. The contest and its earlier
 * players come from seed.json "Contest", the questions are the poll posts of Store.posts that name
 * the contest (IsContest, ContestId), the tasks come from seed "Tasks". A user answers a contest
 * question once: the choice's TotalChosen grows, a right answer earns POINTS_PER_CORRECT and the
 * user joins the ranking. On a poll outside the contest the user's choice may move.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ContestRoutes {

    static final int POINTS_PER_CORRECT = 10;

    private final Store store;

    private ContestRoutes(Store store) {
        this.store = store;
    }

    static void register(StubServer server, Store store) {
        ContestRoutes contest = new ContestRoutes(store);
        server.route("GET", "Contest/Info", true, StubServer.Auth.REQUIRED, r -> contest.info(r.userId));
        server.route("GET", "Contest/QuizList", true, StubServer.Auth.REQUIRED, r -> contest.quizList(r.required("contestId"),
                r.userId, r.intParam("skip", 0), r.intParam("take", 15)));
        server.route("GET", "Post/SelectChoice", true, StubServer.Auth.REQUIRED, r -> contest.selectChoice(user(r),
                r.required("postId"), r.required("pollChoiceId")));
        server.route("GET", "Contest/QuizRanking", true, StubServer.Auth.REQUIRED, r -> contest.ranking(r.required("contestId"),
                r.intParam("skip", 0), r.intParam("take", 20)));
        server.route("GET", "Group/User/Tasks", true, StubServer.Auth.OPTIONAL, r -> contest.tasks(r.userId));
    }

    private static String user(StubServer.Request r) {
        if (r.userId == null) {
            throw new StubServer.ApiError(401, 1003, "LoginRequired", "Please log in first.");
        }
        return r.userId;
    }

    /** Contest/Info: the active contest, with the caller's standing once they have answered. */
    JsonObject info(String userId) {
        if (store.contest == null) {
            throw new StubServer.ApiError(404, 404, "NoContest", "There is no contest right now.");
        }
        JsonObject info = store.contest.deepCopy();
        JsonObject me = userId == null ? null : store.quizParticipants.get(userId);
        if (me != null) {
            info.add("MyQuizParticipant", ranked(me));
        }
        return info;
    }

    /** Contest/QuizList: the contest's questions, newest first, as the caller sees them. */
    JsonArray quizList(String contestId, String userId, int skip, int take) {
        checkContest(contestId);
        List<JsonObject> questions = new ArrayList<>();
        for (JsonObject post : store.posts) {
            if (isContestPost(post) && contestId.equals(post.get("ContestId").getAsString())) {
                questions.add(post);
            }
        }
        questions.sort(Comparator.comparing((JsonObject p) -> Store.instant(p.get("CreateDate").getAsString())).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject post : page(questions, skip, take)) {
            page.add(asSeenBy(post, userId));
        }
        return page;
    }

    /** Post/SelectChoice: records the caller's answer and answers the PollScore. */
    JsonObject selectChoice(String userId, String postId, String pollChoiceId) {
        JsonObject post = store.findPost(postId);
        if (post == null || !post.has("PollChoiceList")) {
            throw new StubServer.ApiError(404, 404, "PostNotFound", "No poll " + postId);
        }
        JsonObject choice = choice(post, pollChoiceId);
        if (choice == null) {
            throw new StubServer.ApiError(404, 404, "ChoiceNotFound", "No choice " + pollChoiceId + " in poll " + postId);
        }
        if (post.has("QuizExpiredDate") && Instant.now().isAfter(Store.instant(post.get("QuizExpiredDate").getAsString()))) {
            throw new StubServer.ApiError(400, 1010, "PollExpired", "This question is closed.");
        }
        boolean contestPost = isContestPost(post);
        boolean correct = choice.has("IsAnswer") && choice.get("IsAnswer").getAsBoolean();
        Map<String, String> mine = store.pollAnswers.computeIfAbsent(userId, k -> new HashMap<>());
        String before = mine.get(postId);
        int earned = 0;
        if (before == null) {
            if (contestPost) {
                JsonObject me = store.quizParticipants.computeIfAbsent(userId, this::newParticipant);
                add(me, "TotalAnswered", 1);
                if (correct) {
                    add(me, "TotalCorrect", 1);
                    add(me, "TotalScore", POINTS_PER_CORRECT);
                    earned = POINTS_PER_CORRECT;
                }
            }
        } else if (!before.equals(pollChoiceId)) {
            if (contestPost) {
                throw new StubServer.ApiError(400, 1011, "AlreadyAnswered", "You have already answered this question.");
            }
            add(choice(post, before), "TotalChosen", -1);
        }
        if (!pollChoiceId.equals(before)) {
            mine.put(postId, pollChoiceId);
            add(choice, "TotalChosen", 1);
        }
        JsonObject me = contestPost ? store.quizParticipants.get(userId) : null;
        JsonObject score = new JsonObject();
        score.addProperty("Success", true);
        score.addProperty("PollChoiceId", pollChoiceId);
        score.addProperty("ScoreEarned", earned);
        score.addProperty("IsCorrect", correct);
        score.addProperty("IsLuckyBonus", false);
        score.addProperty("TotalScore", me == null ? 0 : me.get("TotalScore").getAsInt());
        score.addProperty("Rank", me == null ? 0 : rankOf(me));
        score.addProperty("RevealLater", post.has("RevealLater") && post.get("RevealLater").getAsBoolean());
        score.add("UpdatedQuizModel", asSeenBy(post, userId));
        return score;
    }

    /** Contest/QuizRanking: the participants by TotalScore, highest first; equal scores share a rank. */
    JsonArray ranking(String contestId, int skip, int take) {
        checkContest(contestId);
        List<JsonObject> all = new ArrayList<>(store.quizParticipants.values());
        all.sort(Comparator.comparingInt((JsonObject p) -> p.get("TotalScore").getAsInt()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject p : page(all, skip, take)) {
            page.add(ranked(p));
        }
        return page;
    }

    /**
     * Group/User/Tasks: the task groups with the caller's progress. The quiz task (ScreenId 20)
     * counts the caller's contest score; the others their seeded TotalPoints. A guest has none.
     */
    JsonArray tasks(String userId) {
        JsonArray groups = store.tasks.deepCopy();
        for (JsonElement g : groups) {
            for (JsonElement t : g.getAsJsonObject().getAsJsonArray("TaskList")) {
                JsonObject task = t.getAsJsonObject();
                JsonObject points = task.has("TotalPoints") ? task.remove("TotalPoints").getAsJsonObject() : new JsonObject();
                int total = userId != null && points.has(userId) ? points.get(userId).getAsInt() : 0;
                if (task.get("ScreenId").getAsInt() == 20) {
                    JsonObject me = userId == null ? null : store.quizParticipants.get(userId);
                    total = me == null ? 0 : me.get("TotalScore").getAsInt();
                }
                task.addProperty("TotalPoint", Math.min(total, task.get("PointLimit").getAsInt()));
            }
        }
        return groups;
    }

    private void checkContest(String contestId) {
        if (store.contest == null || !store.contest.get("ContestId").getAsString().equals(contestId)) {
            throw new StubServer.ApiError(404, 404, "ContestNotFound", "No contest " + contestId);
        }
    }

    private static boolean isContestPost(JsonObject post) {
        return post.has("IsContest") && post.get("IsContest").getAsBoolean() && post.has("ContestId");
    }

    /** A copy of a poll post with IsChosen set for the caller's own answer, and their like (Store.likedBy). */
    private JsonObject asSeenBy(JsonObject post, String userId) {
        JsonObject copy = post.deepCopy();
        String postId = post.get("PostId").getAsString();
        copy.addProperty("IsLiked", userId != null && store.likedBy.getOrDefault(postId, Collections.emptySet()).contains(userId));
        copy.addProperty("IsDisliked", userId != null && store.dislikedBy.getOrDefault(postId, Collections.emptySet()).contains(userId));
        Map<String, String> mine = userId == null ? null : store.pollAnswers.get(userId);
        String chosen = mine == null ? null : mine.get(postId);
        for (JsonElement e : copy.getAsJsonArray("PollChoiceList")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("IsChosen", c.get("PollChoiceId").getAsString().equals(chosen));
        }
        return copy;
    }

    private static JsonObject choice(JsonObject post, String pollChoiceId) {
        for (JsonElement e : post.getAsJsonArray("PollChoiceList")) {
            if (e.getAsJsonObject().get("PollChoiceId").getAsString().equals(pollChoiceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newParticipant(String userId) {
        JsonObject user = store.users.get(userId);
        JsonObject p = new JsonObject();
        for (String field : new String[] {"Name", "NickName", "Email"}) {
            if (user != null && user.has(field)) {
                p.add(field, user.get(field));
            }
        }
        p.addProperty("TotalScore", 0);
        p.addProperty("TotalAnswered", 0);
        p.addProperty("TotalCorrect", 0);
        return p;
    }

    private JsonObject ranked(JsonObject participant) {
        JsonObject copy = participant.deepCopy();
        copy.addProperty("Rank", rankOf(participant));
        return copy;
    }

    private int rankOf(JsonObject participant) {
        int score = participant.get("TotalScore").getAsInt();
        int rank = 1;
        for (JsonObject p : store.quizParticipants.values()) {
            if (p.get("TotalScore").getAsInt() > score) {
                rank++;
            }
        }
        return rank;
    }

    private static void add(JsonObject object, String field, int delta) {
        object.addProperty(field, (object.has(field) ? object.get(field).getAsInt() : 0) + delta);
    }

    private static <T> List<T> page(List<T> all, int skip, int take) {
        if (skip < 0 || take < 0) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "skip and take must not be negative.");
        }
        return skip >= all.size() ? Collections.emptyList() : all.subList(skip, (int) Math.min(all.size(), (long) skip + take));
    }
}
