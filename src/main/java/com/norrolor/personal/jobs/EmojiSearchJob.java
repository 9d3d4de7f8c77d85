/*
 * Looks up an emoji by its characters and hands it to EmojiCache for download. emojiUrl builds the
 * request URI from resource strings plus the fixed Post and Emoji segments, with the characters as
 * the chars query value, and onRun blocks on the Ion GET. On a 200 response the body is parsed
 * into one Emoji, wrapped in a one-element list and passed to EmojiCache.downloadEmojis. Nothing
 * is posted to the EventBus. Other statuses and thrown exceptions end the job without retry.
 */
package com.norrolor.personal.jobs;

import android.net.Uri;

import com.norrolor.melritix.basemodule.emoji.Emoji;
import com.norrolor.melritix.web.ApiConstants;
import com.norrolor.personal.AppResources;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.comment.emoji.EmojiCache;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.List;

public class EmojiSearchJob extends Job {

    private String chars;

    public EmojiSearchJob(String chars) {
        super(new Params(JobPriorities.HIGH_PRIORITY));

        this.chars = chars;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        Response<String> response = Ion
                .with(MyApplication.getAppContext()).load(emojiUrl())
                .addHeader(ApiConstants.headerContentType, ApiConstants.jsonMediaType).asString()
                .withResponse().get();

        if (response.getHeaders().code() == 200) {

            // downloadEmojis takes a list, so the single parsed emoji is wrapped in one.
            List<Emoji> emojis = new ArrayList<Emoji>();
            Emoji emoji = Emoji.toObject(response.getResult());
            emojis.add(emoji);

            EmojiCache.downloadEmojis(MyApplication.getAppContext(), emojis);

        }

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    private String emojiUrl() {

        // authority() percent-encodes its argument, unlike the encodedAuthority call in
        // LoadAppUsersJob. appendQueryParameter encodes chars, so emoji and spaces are sent
        // escaped.
        Uri builtUri = new Uri.Builder()
                .scheme(MyApplication.getAppContext().getString(AppResources.StringIds.scheme))
                .authority(MyApplication.getAppContext().getString(AppResources.StringIds.authority))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.uri_builder_api))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.uri_builder_pesonal))
                .appendPath(
                        MyApplication.getAppContext().getString(
                                AppResources.StringIds.uri_builder_version_code))
                .appendPath(
                        "Post")
                .appendPath(
                        "Emoji")
                .appendQueryParameter("chars", chars).build();

        String strUri = builtUri.toString();
        return strUri;

    }
}
