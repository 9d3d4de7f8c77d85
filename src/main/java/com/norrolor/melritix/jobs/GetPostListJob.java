package com.norrolor.melritix.jobs;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norrolor.melritix.basemodule.constants.TimingConstants;
import com.norrolor.melritix.basemodule.event.ErrorResult;
import com.norrolor.melritix.basemodule.model.MyException;
import com.norrolor.melritix.basemodule.model.Post;
import com.norrolor.melritix.database.DatabaseHelper;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.melritix.post.data.PostGroups.PostBatch;
import com.norrolor.melritix.post.data.PostGroups.PostListState;
import com.norrolor.melritix.post.support.ErrorPoster;
import com.norrolor.melritix.post.support.PostTable;
import com.norrolor.melritix.post.support.PostUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;

/**
 * Loads one page of posts. On the first page it also shows cached posts while the request runs,
 * then replaces the cache with the response.
 */
public class GetPostListJob extends Job {

    private Context context;
    private String sortType;
    private String isVerified;
    private String isGetPreviousData;
    private String lastGetDate;
    private String baseUrl;
    DatabaseHelper postDb;
    PostTable postCache;
    private int groupId = -1;
    private String take;
    private String skip;
    private int requestCode;
    private String postType;
    private String categoryId;
    private String isFeatured;

    /**
     * Loads the post list filtered by post type.
     */
    public GetPostListJob(String take, String skip, int requestCode, String postType) {
        super(new Params(TimingConstants.jobPriority));
        this.take = take;
        this.skip = skip;
        this.requestCode = requestCode;
        this.postType = postType;
    }

    /**
     * Loads the post list filtered by category id.
     */
    public GetPostListJob(String take, String skip, String categoryId, int requestCode) {
        super(new Params(TimingConstants.jobPriority));
        this.take = take;
        this.skip = skip;
        this.categoryId = categoryId;
        this.requestCode = requestCode;
    }

    /**
     * Loads the post list filtered by category, post type and featured flag.
     */
    public GetPostListJob(String take, String skip, String categoryId, int requestCode, String postType, String isFeatured) {
        super(new Params(TimingConstants.jobPriority));
        this.take = take;
        this.categoryId = categoryId;
        this.skip = skip;
        this.requestCode = requestCode;
        this.isFeatured = isFeatured;
        this.postType = postType;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        String url = PostUrls.getPostListUrl();
        context = PostModule.getContext();
        url = buildUrl(url);
        // initCache keys the table on the baseUrl set by buildUrl, so buildUrl must run first.
        initCache();
        // skip must be a numeric string, and "0" marks the first page. Only the first page is
        // loaded from cache before the response arrives.
        if (Integer.parseInt(skip) == 0) {
            loadCacheAsync();
        }
        // The Response is raw, so its result is cast to String below.
        Response resp = Ion.with(context).load(url).setHeader("Content-Type", "application/json")
                .asString().withResponse().get();
        if (resp.getHeaders().code() != 200) {
            MyException e = MyException.parse((String) resp.getResult());
            EventBus.getDefault().post(new ErrorResult(e, requestCode));
        } else {
            ArrayList<Post> posts = new ArrayList<>(Post.deserilizeList((String) resp.getResult()));
            // On a successful first page, the cached rows for this list are deleted, then new ones
            // saved on a new thread.
            if (Integer.parseInt(skip) == 0) {
                clearCacheAsync();
            }
            saveCacheAsync(posts);
            // PostListState is posted only when isFeatured parses to true. Any other value,
            // including "false", posts a PostBatch with take and skip.
            if (!TextUtils.isEmpty(isFeatured) && Boolean.valueOf(isFeatured)) {
                EventBus.getDefault().post(new PostListState(posts, Boolean.valueOf(isFeatured), requestCode));
            } else {
                EventBus.getDefault().post(new PostBatch(posts, Integer.parseInt(take), Integer.parseInt(skip), requestCode));
            }
        }
    }

    private String buildUrl(String url) {
        if (!TextUtils.isEmpty(postType)) {
            url += "&postType=" + postType;
        }
        if (!TextUtils.isEmpty(sortType)) {
            url += "&sortType=" + sortType;
        }
        if (!TextUtils.isEmpty(categoryId)) {
            url += "&categoryId=" + categoryId;
        }
        if (!TextUtils.isEmpty(isFeatured)) {
            url += "&isFeatured=" + isFeatured;
        }
        if (!TextUtils.isEmpty(isVerified)) {
            url += "&isVerified=" + isVerified;
        }
        if (!TextUtils.isEmpty(isGetPreviousData)) {
            url += "&isGetPreviousData=" + isGetPreviousData;
        }
        if (groupId != -1) {
            url += "&groupId=" + String.valueOf(groupId);
        }
        baseUrl = url;// url without date and paging params, passed to the post cache
        // Date and paging parameters come after baseUrl, so every page with the same filters
        // shares one cache table.
        if (!TextUtils.isEmpty(lastGetDate)) {
            url += "&lastGetDate=" + lastGetDate;
        }
        if (!TextUtils.isEmpty(take)) {
            url += "&take=" + take;
        }
        if (!TextUtils.isEmpty(skip)) {
            url += "&skip=" + skip;
        }
        return url;
    }

    @Override
    protected void onCancel() {
        // Cancelling posts an ErrorResult with no exception and no request code.
        EventBus.getDefault().post(new ErrorResult());
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        ErrorPoster.post(throwable);
        return false;
    }

    private void initCache() {
        postCache = new PostTable(baseUrl);
        // All lists share the database file "Post.db" at version 3. The table and its SQL come
        // from the PostTable built for this baseUrl.
        postDb = new DatabaseHelper(context, "Post.db", null, 3,
                postCache.createTableSql(), postCache.dropTableSql(), postCache.getTableName());
    }

    private void loadCacheAsync() {
        if (postCache != null && postDb != null) {
            // Read on this job's thread, so the cached page reaches the bus before the fresh one
            // and never replaces it.
            LoadCachedPostsTask task = new LoadCachedPostsTask();
            task.deliver(task.loadPosts());
        }
    }

    private void saveCacheAsync(ArrayList<Post> posts) {
        if (postCache != null && postDb != null)
            new Thread(new SavePostsRunnable(GetPostListJob.this, posts)).start();
    }

    private void clearCacheAsync() {
        if (postCache != null && postDb != null) {
            // Cleared on this job's thread, so the save that follows cannot run first.
            new ClearPostsRunnable(GetPostListJob.this).run();
        }
    }

    /**
     * Reads the cache and posts the cached page on the bus.
     */
    private class LoadCachedPostsTask extends AsyncTask<Void, Void, ArrayList<Post>> {

        @Override
        protected ArrayList<Post> doInBackground(Void... params) {
            return loadPosts(params);
        }

        @Override
        protected void onPostExecute(ArrayList<Post> posts) {
            deliver(posts);
        }

        protected ArrayList<Post> loadPosts(Void... params) {
            ArrayList<Post> posts = new ArrayList<>(PostTable.deserializeAll(postDb.queryColumn(postCache.selectGsonSql(), postCache.createTableIfNotExistsSql(), "gson")));
            // Rows are reversed after reading, so posts are delivered in the opposite order to the
            // query's.
            Collections.reverse(posts);
            return posts;
        }

        protected void deliver(ArrayList<Post> posts) {
            super.onPostExecute(posts);
            // Uses the same event choice as a network response, so cached and fresh pages reach
            // listeners the same way under the same requestCode.
            if (!TextUtils.isEmpty(isFeatured) && Boolean.valueOf(isFeatured)) {
                EventBus.getDefault().post(new PostListState(posts, Boolean.valueOf(isFeatured), requestCode));
            } else {
                EventBus.getDefault().post(new PostBatch(posts, Integer.parseInt(take), Integer.parseInt(skip), requestCode));
            }
        }
    }

}
