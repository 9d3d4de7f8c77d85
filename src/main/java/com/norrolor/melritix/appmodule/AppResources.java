/*
 * Fixed int ids for string resources, resolved through Context.getString, as ErrorHandler does
 * with network_connection_lost. Each value has to equal the id the packaged resources give that
 * string; an id with no match makes getString throw Resources.NotFoundException.
 */
package com.norrolor.melritix.appmodule;

public final class AppResources {

    /**
     * Every field is a static final int primitive, so the compiler copies the value into each
     * class that reads it. A changed value here takes effect only where those classes are
     * recompiled.
     */
    public static final class StringRes {

        public static final int abc_activity_chooser_view_see_all = 2131623993;
        public static final int abc_activitychooserview_choose_application = 2131623994;
        public static final int abc_search_hint = 2131623995;

        public static final int abc_action_bar_home_description = 2131623987;
        public static final int abc_action_bar_up_description = 2131623990;
        public static final int abc_action_menu_overflow_description = 2131623991;
        public static final int abc_action_mode_done = 2131623992;
        public static final int abc_action_bar_home_description_format = 2131623988;
        public static final int abc_action_bar_home_subtitle_description_format = 2131623989;
        public static final int abc_searchview_description_search = 2131623998;
        public static final int abc_searchview_description_query = 2131623997;
        public static final int abc_searchview_description_clear = 2131623996;
        public static final int abc_searchview_description_submit = 2131623999;
        public static final int abc_searchview_description_voice = 2131624000;
        public static final int abc_shareactionprovider_share_with_application = 2131624002;
        public static final int abc_shareactionprovider_share_with = 2131624001;
        public static final int abc_toolbar_collapse_description = 2131624003;

        public static final int status_bar_notification_info_overflow = 2131624514;

        /**
         * authority, scheme and the link names below hold ids, not the text itself. The text comes
         * from getString at run time.
         */
        public static final int authority = 2131624033;
        public static final int scheme = 2131624468;
        public static final int app_name = 2131624028;
        public static final int date_time = 2131624158;
        public static final int relative_time = 2131624433;
        public static final int preposition_for_date = 2131624396;
        public static final int preposition_for_time = 2131624397;
        public static final int AccessToken = 2131623936;

        public static final int PackageCore = 2131623941;

        public static final int PackagePersonal = 2131623942;

        public static final int ProductionShortLink = 2131623945;
        public static final int StagingLink = 2131623953;
        public static final int StagingShortLink = 2131623954;


        /**
         * Supplies the message that ErrorHandler puts into MyException when a failure's cause is
         * UnknownHostException.
         */
        public static final int network_connection_lost = 2131624324;
        public static final int VersionName = 2131623968;
        public static final int ProductionLink = 2131623944;
        public static final int WebPageURl = 2131623970;
    }
}
