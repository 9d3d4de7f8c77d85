/*
 * Keeps the current user in step across several modules. initAll starts each module with the app
 * context and its own createAppCore result; five of them also receive the cached user. syncUser
 * and syncCurrentUser push a user to those same five modules. ensureLoggedInUser fills in a user
 * holding only the stored access token when the cache is empty.
 */
package com.norrolor.personal.util;

import com.norrolor.android.AppCoreFactory;
import com.norrolor.melritix.AppRuntime;
import com.norrolor.melritix.appmodule.AppModule;
import com.norrolor.melritix.basemodule.model.AppUser;
import com.norrolor.melritix.usermodule.util.TokenPrefs;
import com.norrolor.melritix.usermodule.util.UserCache;
import com.norrolor.melritix.post.PostModule;
import com.norrolor.personal.MyApplication;
import com.melritix.norrolor.context.AppContext;
import com.melritix.norrolor.core.ProductModule;
import com.melritix.norrolor.polling.PollingModule;

public class UserDataManager {
    public static void syncUser(AppUser user) {
        ProductModule.setUser(user);
        AppContext.setUser(user);
        PollingModule.setUser(user);
        PostModule.setUser(user);
        AppRuntime.setUser(user);
    }

    public static void initAll() {
        ProductModule.init(MyApplication.getAppContext(), AppCoreFactory.createAppCore(), UserCache.getUser(MyApplication.getAppContext()));
        AppContext.init(MyApplication.getAppContext(), AppCoreFactory.createAppCore(), UserCache.getUser(MyApplication.getAppContext()));
        PollingModule.init(MyApplication.getAppContext(), AppCoreFactory.createAppCore(), UserCache.getUser(MyApplication.getAppContext()));
        PostModule.init(MyApplication.getAppContext(), AppCoreFactory.createAppCore(), UserCache.getUser(MyApplication.getAppContext()));
        AppRuntime.initialize(MyApplication.getAppContext(),AppCoreFactory.createAppCore(), UserCache.getUser(MyApplication.getAppContext()));
        // Fully qualified because the imported AppContext is a different class; this module and
        // AppModule get no user.
        com.norrolor.melritix.usermodule.AppContext.init(MyApplication.getAppContext(), AppCoreFactory.createAppCore());
        AppModule.initialize(MyApplication.getAppContext(), AppCoreFactory.createAppCore());
    }

    public static void syncCurrentUser() {
        // The cache is read separately for each module rather than once.
        ProductModule.setUser(UserCache.getUser(MyApplication.getInstance()));
        AppContext.setUser(UserCache.getUser(MyApplication.getInstance()));
        PollingModule.setUser(UserCache.getUser(MyApplication.getInstance()));
        AppRuntime.setUser(UserCache.getUser(MyApplication.getInstance()));
        PostModule.setUser(UserCache.getUser(MyApplication.getInstance()));
    }

    public static void ensureLoggedInUser() {
        AppUser user = UserCache.getUser(MyApplication.getAppContext());

        // When a cached user exists the method changes nothing; modules are updated only when the
        // placeholder is created.
        if (user == null) {
            user = new AppUser();
            user.AccessToken = TokenPrefs.getAccessToken(MyApplication.getAppContext());
            ProductModule.setUser(user);
            AppContext.setUser(user);
            PollingModule.setUser(user);
            PostModule.setUser(user);
            AppRuntime.setUser(user);

            // Caching the placeholder means the next call finds a user and returns without doing
            // anything.
            UserCache.setUser(MyApplication.getAppContext(), user);
        }
    }
}
