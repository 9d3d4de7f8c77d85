/*
 * Part of the backend stand-in (see StubServer): the daily check-in and its rewards.
 *
 * Checkin/Post, Checkin/MyConsecutiveList and Reward/MonthlyHistory. A user checks in once a day
 * (the server's local date). Each check-in extends the user's run of consecutive days and earns
 * GOLD_PER_DAY gold coins per day of the run, up to RUN_LENGTH days' worth; the coins go to the
 * user's TotalGoldCoin and are recorded as a reward of module CHECKIN_MODULE. Seed "Checkins" lists
 * earlier check-ins as days before the server's start ({"AppUserId", "DaysAgo": [..]}); they are
 * recorded with their rewards, without crediting coins again.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class CheckinRoutes {

    /** The module id the app asks Reward/MonthlyHistory for. */
    public static final int CHECKIN_MODULE = 5;
    public static final int GOLD_PER_DAY = 10;
    /** The run length after which the daily reward stops growing (Checkin.RequiredCheckinCount). */
    public static final int RUN_LENGTH = 7;

    private CheckinRoutes() {
    }

    static void register(StubServer server, Store store) {
        server.route("POST", "Checkin/Post", true, StubServer.Auth.REQUIRED, r -> checkIn(store, user(r), LocalDate.now()));
        server.route("GET", "Checkin/MyConsecutiveList", true, StubServer.Auth.REQUIRED, r -> consecutiveList(store, r.userId, LocalDate.now()));
        server.route("GET", "Reward/MonthlyHistory", true, StubServer.Auth.REQUIRED, r -> monthlyHistory(store, user(r),
                r.intParam("moduleId", 0), date(r.required("reportingDate"))));
    }

    /** Seed "Checkins": earlier check-ins and their rewards. */
    static void seed(Store store, JsonArray seeds) {
        LocalDate today = LocalDate.now();
        for (JsonElement e : seeds) {
            JsonObject seed = e.getAsJsonObject();
            TreeSet<LocalDate> days = new TreeSet<>();
            for (JsonElement daysAgo : seed.getAsJsonArray("DaysAgo")) {
                days.add(today.minusDays(daysAgo.getAsLong()));
            }
            for (LocalDate day : days) {
                record(store, seed.get("AppUserId").getAsString(), day);
            }
        }
    }

    /** Checkin/Post: checks the user in on the given day and credits the reward. */
    public static JsonObject checkIn(Store store, String userId, LocalDate day) {
        synchronized (store) {
            JsonObject reward = record(store, userId, day);
            JsonObject user = store.users.get(userId);
            user.addProperty("TotalGoldCoin", user.get("TotalGoldCoin").getAsInt() + reward.get("TotalGoldCoin").getAsInt());
            JsonObject result = new JsonObject();
            result.addProperty("RewardId", reward.get("RewardId").getAsString());
            result.addProperty("HasReward", true);
            result.addProperty("RequiredCheckinCount", RUN_LENGTH);
            result.addProperty("TotalCodes", 0);
            result.addProperty("RemainingCodes", 0);
            return result;
        }
    }

    private static JsonObject record(Store store, String userId, LocalDate day) {
        TreeSet<LocalDate> days = store.checkins.computeIfAbsent(userId, k -> new TreeSet<>());
        if (!days.add(day)) {
            throw new StubServer.ApiError(400, 2001, "AlreadyCheckedIn", "You have already checked in today.");
        }
        int run = runEndingAt(days, day).size();
        List<JsonObject> rewards = store.rewards.computeIfAbsent(userId, k -> new ArrayList<>());
        JsonObject reward = new JsonObject();
        reward.addProperty("RewardId", userId + "-" + day);
        reward.addProperty("ModuleId", CHECKIN_MODULE);
        reward.addProperty("TotalGoldCoin", GOLD_PER_DAY * Math.min(run, RUN_LENGTH));
        reward.addProperty("TotalDiamond", 0);
        reward.addProperty("RewardDate", day + "T00:00:00");
        rewards.add(reward);
        return reward;
    }

    /**
     * Checkin/MyConsecutiveList: the days of the user's current run, oldest first; empty once a day
     * has been missed (and for a guest).
     */
    static JsonArray consecutiveList(Store store, String userId, LocalDate today) {
        JsonArray result = new JsonArray();
        TreeSet<LocalDate> days = userId == null ? null : store.checkins.get(userId);
        if (days == null || days.isEmpty() || days.last().isBefore(today.minusDays(1))) {
            return result;
        }
        for (LocalDate day : runEndingAt(days, days.last())) {
            JsonObject date = new JsonObject();
            date.addProperty("CheckinDate", day + "T00:00:00");
            result.add(date);
        }
        return result;
    }

    /** Reward/MonthlyHistory: the user's rewards of a module in the month of the reporting date, newest first. */
    static JsonArray monthlyHistory(Store store, String userId, int moduleId, LocalDate reportingDate) {
        JsonArray result = new JsonArray();
        List<JsonObject> rewards = store.rewards.getOrDefault(userId, new ArrayList<>());
        for (int i = rewards.size() - 1; i >= 0; i--) {
            JsonObject reward = rewards.get(i);
            LocalDate day = LocalDate.parse(reward.get("RewardDate").getAsString().substring(0, 10));
            if (reward.get("ModuleId").getAsInt() == moduleId && YearMonth.from(day).equals(YearMonth.from(reportingDate))) {
                JsonObject history = new JsonObject();
                history.add("TotalGoldCoin", reward.get("TotalGoldCoin"));
                history.add("TotalDiamond", reward.get("TotalDiamond"));
                history.add("RewardDate", reward.get("RewardDate"));
                result.add(history);
            }
        }
        return result;
    }

    /** The consecutive days up to and including the given (checked-in) day, oldest first. */
    private static List<LocalDate> runEndingAt(TreeSet<LocalDate> days, LocalDate last) {
        List<LocalDate> run = new ArrayList<>();
        for (LocalDate day = last; days.contains(day); day = day.minusDays(1)) {
            run.add(0, day);
        }
        return run;
    }

    private static String user(StubServer.Request r) {
        if (r.userId == null) {
            throw new StubServer.ApiError(401, 1003, "LoginRequired", "Please log in first.");
        }
        return r.userId;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
        } catch (DateTimeParseException e) {
            throw new StubServer.ApiError(400, 1000, "InvalidParameter", "Not a date: reportingDate=" + text);
        }
    }
}
