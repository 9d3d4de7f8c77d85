package com.norrolor.personal.helper;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrolor.melritix.basemodule.model.Comment;
import com.norrolor.melritix.basemodule.model.RewardEarnedModel;
import com.norrolor.melritix.basemodule.personalmodel.MessageWrapper;
import com.norrolor.personal.R;

/**
 * Toasts the gold coins and diamonds an action earned (RewardEarnedModel). Nothing is shown when
 * there is no reward or both totals are 0.
 */
public class RewardToasts {

	public static void showChatReward(MessageWrapper messageWrapper, Context context) {
		show(messageWrapper == null ? null : messageWrapper.RewardEarnedModel, context);
	}

	public static void showCommentReward(Comment comment, Context context) {
		show(comment == null ? null : comment.RewardEarnedModel, context);
	}

	/**
	 * json is the server's answer to a share, e.g. {"Result": "...", "RewardEarnedModel": {...}}.
	 */
	public static void showShareReward(String json, Context context) {
		show(parseReward(json), context);
	}

	/**
	 * json is a created object (e.g. a Forum) that may carry a RewardEarnedModel.
	 */
	public static void showSimpleReward(String json, Context context) {
		show(parseReward(json), context);
	}

	/**
	 * Null when json is not an object holding a RewardEarnedModel object.
	 */
	private static RewardEarnedModel parseReward(String json) {
		try {
			JsonElement root = new JsonParser().parse(json);
			if (!root.isJsonObject()) {
				return null;
			}
			JsonObject object = root.getAsJsonObject();
			JsonElement reward = object.get("RewardEarnedModel");
			if (reward == null || !reward.isJsonObject()) {
				return null;
			}
			return new Gson().fromJson(reward, RewardEarnedModel.class);
		} catch (Exception e) {
			return null;
		}
	}

	private static void show(RewardEarnedModel reward, Context context) {
		if (reward == null || context == null || (reward.TotalGoldCoin <= 0 && reward.TotalDiamond <= 0)) {
			return;
		}
		StringBuilder text = new StringBuilder();
		if (reward.TotalGoldCoin > 0) {
			text.append(String.format(context.getString(R.string.gold), "+" + reward.TotalGoldCoin));
		}
		if (reward.TotalDiamond > 0) {
			if (text.length() > 0) {
				text.append("  ");
			}
			text.append(String.format(context.getString(R.string.diamond), "+" + reward.TotalDiamond));
		}
		Toast.makeText(context, text.toString(), Toast.LENGTH_SHORT).show();
	}
}
