/*
 * Caches posts for one page id in a local SQLite table and reads them back. init must run first;
 * until then load, save and clear do nothing. Loads run on an AsyncTask and post a PostListResult
 * carrying the requestId to the EventBus. Writes go to a single shared thread so they run in
 * submission order.
 */
package com.norrolor.melritix.post.support;

import de.greenrobot.event.EventBus;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.database.DatabaseHelper;
import com.norrolor.melritix.post.data.PostListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PostRepository {

    DatabaseHelper dbHelper;
    PostTable table;
    private int requestId;
    /**
     * Static, so writes from every repository instance share one thread and never run
     * concurrently.
     */
    private static final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public void init(Context context, String pageId, int requestId) {
        this.requestId = requestId;
        table = new PostTable(pageId);
        dbHelper =  new DatabaseHelper(context, "Post.db", null, 3, table.createTableSql(), table.dropTableSql(), table.getTableName());

    }

    public void loadFromDatabase() {
        if(table != null && dbHelper != null) {
            new LoadPostsTask().execute();
        }
    }

    /**
     * Each call runs on a shared single background thread, so a clearAsync followed by saveAsync
     * runs the delete before the inserts.
     */
    public void saveAsync(ArrayList<Post> posts) {
        if(table != null && dbHelper != null) {
            writeExecutor.execute(new SavePostsTask(this, posts));
        }
    }

    public void clearAsync() {
        if(table != null && dbHelper != null) {
            writeExecutor.execute(new ClearPostsTask(this));
        }
    }

    private class LoadPostsTask extends AsyncTask<Void, Void, ArrayList<Post>> {

        @Override
        protected ArrayList<Post> doInBackground(Void... args) {
            ArrayList<Post> list = queryPosts(args);
            return list;
        }

        protected ArrayList<Post> queryPosts(Void... args) {
            // The create-if-not-exists SQL is passed along so a first read before any write can
            // still find the table.
            ArrayList<String> jsons = dbHelper.queryColumn(table.selectGsonSql(), table.createTableIfNotExistsSql(), "gson");
            return new ArrayList<>(PostTable.deserializeAll(jsons));
        }

        @Override
        protected void onPostExecute(ArrayList<Post> posts) {
            onPostLoaded(posts);
        }

        protected void onPostLoaded(ArrayList<Post> posts) {
        	super.onPostExecute(posts);
            // deserializeAll already reversed the ascending last_date rows, so this second reverse
            // posts them oldest first.
            Collections.reverse(posts);
            // The requestId lets listeners tell which load this result answers.
            EventBus.getDefault().post(new PostListResult(requestId, posts));
        }
    }

    /**
     * Removes the skip, take and accessToken key=value text so URLs for different pages or tokens
     * compare equal. For example, "a?x=1&skip=20" becomes "a?x=1&".
     */
    public static String stripPagingParams(String url) {
        Uri uri = Uri.parse(url);

        uri.getQueryParameters("skip");
        String newUrl = url;
        if(uri.getQueryParameterNames().contains("skip")) {
            newUrl = newUrl.replace("skip="+uri.getQueryParameter("skip"), "");
        }
        if(uri.getQueryParameterNames().contains("take")) {
            newUrl = newUrl.replace("take="+uri.getQueryParameter("take"), "");
        }
        if(uri.getQueryParameterNames().contains("accessToken")) {
            newUrl = newUrl.replace("accessToken="+uri.getQueryParameter("accessToken"), "");
        }
        return newUrl;
    }
}
