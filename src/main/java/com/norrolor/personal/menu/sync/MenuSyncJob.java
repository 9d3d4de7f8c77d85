/*
 * Background job that fetches the menu list from the server and caches it. onRun picks a token and
 * requests the list. On HTTP 200 it either stamps the current date on entries when the cache is
 * empty, or carries cached dates and results over by category. The result is saved through
 * MenuCache, and a separately parsed list is posted as a MenuStore event.
 */
package com.norrolor.personal.menu.sync;

import de.greenrobot.event.EventBus;

import android.text.TextUtils;

import com.norrolor.melritix.basemodule.model.Menu;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.personal.MyApplication;
import com.norrolor.personal.helper.DateUtils2;
import com.norrolor.personal.jobs.JobPriorities;
import com.norrolor.personal.menu.cache.MenuCache;
import com.norrolor.personal.menu.event.MenuStore;
import com.norrolor.personal.util.ApiUrls;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.ArrayList;

public class MenuSyncJob extends Job {
    public MenuSyncJob() {
        super(new Params(JobPriorities.HIGH_PRIORITY));

    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // prefer the user's access token, fall back to the app access token
        String accessToken = null;

        accessToken = TokenPrefs.hasUserAccessToken(MyApplication.getAppContext()) ? TokenPrefs.getUserAccessToken(MyApplication.getAppContext()) : TokenPrefs.getAccessToken(MyApplication.getAppContext());

        // Without any token there is nothing to request, so the job ends quietly and leaves the
        // cache untouched.
        if (accessToken == null)
            return;

        // get() blocks this job's thread until the response arrives; a failure throws out of
        // onRun.
        Response<String> response = Ion.with(MyApplication.getAppContext())
                .load(ApiUrls.getMenuListUrl(accessToken))
                .setHeader("Content-Type", "application/json")

                .asString()
                .withResponse().get();

        if (response.getHeaders().code() == 200) {

            ArrayList<Menu> parsedMenus = parseMenus(response.getResult());

            // Saving also replaces MenuCache's in-memory list, so later getMenus calls see the
            // merged data.
            MenuCache.saveMenus(MyApplication.getAppContext(), parsedMenus);

            // The event list is parsed again from the raw body rather than taken from parsedMenus,
            // so it does not carry the merged dates and results.
            EventBus.getDefault().post(new MenuStore(Menu.deserilizeList(response.getResult())));
        }
    }

    private ArrayList<Menu> parseMenus(String request) {


        ArrayList<Menu> receivedMenus = Menu.deserilizeList(request);

        // getMenus returns an empty list when no cache file could be loaded.
        if (MenuCache.getMenus(MyApplication.getAppContext()).isEmpty()) {
            return applyLastDates(receivedMenus);
        } else
            return mergeWithCache(receivedMenus);

    }

    /**
     * when there is no cache, just apply current date into the request result and return.
     */
    private ArrayList<Menu> applyLastDates(ArrayList<Menu> receivedMenus) {

        for (int i = 0; i < receivedMenus.size(); i++) {

            // Every top-level entry gets the current timestamp, overwriting any date the server
            // sent.
            receivedMenus.get(i).setLastDate(currentDate());

            // Only entries without a screen model and with children get their children dated;
            // children of screen entries keep the date that arrived.
            if (null == receivedMenus.get(i).ScreenModel &&
                    !receivedMenus.get(i).SubMenuList.isEmpty())
                fillSubMenuDates(receivedMenus.get(i));

        }

        return receivedMenus;
    }

    /**
     * carries the cached last dates and results over to the matching received menus,
     * new entries get the current date.
     */
    private ArrayList<Menu> mergeWithCache(ArrayList<Menu> receivedMenus) {

        ArrayList<Menu> cachedMenus = MenuCache.getMenus(MyApplication.getAppContext());

        // When the received list equals the cache, it is returned untouched, with no date filling.
        if (!receivedMenus.equals(cachedMenus)) {

            // First pass copies date and result from each cached top-level entry to the received
            // entry with an equal category.
            for (int i = 0; i < cachedMenus.size(); i++) {
                copyResultToMatching(cachedMenus.get(i), receivedMenus);
            }

            // Second pass pairs children by parent index, not category. Cached parent i's children
            // are compared only with received parent i's children, so child data carries over only
            // when parents sit at the same position.
            for (int i = 0; i < cachedMenus.size(); i++) {
                for (int childer = 0; childer < cachedMenus.get(i).SubMenuList.size(); childer++) {

                    if (i < receivedMenus.size() && receivedMenus.get(i) != null) {

                        copyResultToMatching(cachedMenus.get(i).SubMenuList.get(childer), receivedMenus.get(i).SubMenuList);
                    }
                }
            }

            // Anything still without a date is treated as new and gets the current date; new
            // children also get result 0.
            for (int i = 0; i < receivedMenus.size(); i++) {

                if (TextUtils.isEmpty(receivedMenus.get(i).getLastDate())) {
                    receivedMenus.get(i).setLastDate(currentDate());
                }

                for (int childer = 0; childer < receivedMenus.get(i).SubMenuList.size(); childer++) {

                    if (TextUtils.isEmpty(receivedMenus.get(i).SubMenuList.get(childer).getLastDate())) {

                        receivedMenus.get(i).SubMenuList.get(childer).setLastDate(currentDate());
                        receivedMenus.get(i).SubMenuList.get(childer).setResult(0);
                    }

                }
            }


        }

        return receivedMenus;
    }


    private void copyResultToMatching(Menu item, ArrayList<Menu> currentList) {

        for (int i = 0; i < currentList.size(); i++) {

            // Entries without a category model are never matched, so they keep the server's
            // values.
            if (item.CategoryModel != null && currentList.get(i).CategoryModel != null) {

                if (currentList.get(i).CategoryModel.equals(item.CategoryModel)) {

                    currentList.get(i).setLastDate(item.getLastDate());
                    currentList.get(i).setResult(item.getResult());
                    break;
                }

            }
        }
    }

    private void fillSubMenuDates(Menu menu) {

        for (int i = 0; i < menu.SubMenuList.size(); i++) {

            if (TextUtils.isEmpty(menu.SubMenuList.get(i).lastDate)) menu.SubMenuList.get(i).setLastDate(currentDate());

        }
    }

    private String currentDate() {
        return DateUtils2.nowIsoUtc();
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false drops the job after any exception, such as a failed request or a parse
        // error, without retrying.
        return false;
    }
}
