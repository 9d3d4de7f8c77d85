/*
 * Gathers R.string resource IDs as constants in the nested StringResources class, so code can
 * reach them through one holder. The values are integer IDs, not text; turning one into its string
 * needs a Context or Resources lookup.
 */
package com.norrolor.melritix;

/**
 * 字串資源 ID 的對應表
 */
public final class AppResources
{
    /**
     * Each field copies the ID of the resource named on its right, so removing or renaming that
     * resource breaks compilation here rather than failing at run time.
     */
    public static final class StringResources
    {
        /**
         * The right-hand names must match the resource names exactly, including case, as in
         * WebPageURl. A left-hand field name can change only together with the code that uses it.
         */
        public static final int AccessToken = R.string.AccessToken;
        public static final int PackageCore = R.string.PackageCore;
        public static final int PackagePersonal = R.string.PackagePersonal;
        public static final int ProductionLink = R.string.ProductionLink;
        public static final int ProductionShortLink = R.string.ProductionShortLink;
        public static final int StagingLink = R.string.StagingLink;
        public static final int StagingShortLink = R.string.StagingShortLink;
        public static final int VersionName = R.string.VersionName;
        public static final int WebPageURl = R.string.WebPageURl;

        /**
         * The abc_ entries and status_bar_notification_info_overflow are resources that the
         * Android support libraries merge into the app's R class. They resolve only while those
         * libraries remain dependencies.
         */
        public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
        public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
        public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;

        public static final int authority = R.string.authority;
        public static final int date_time = R.string.date_time;
        public static final int network_connection_lost = R.string.network_connection_lost;
        public static final int please_fill_all_item = R.string.please_fill_all_item;

        public static final int preposition_for_date = R.string.preposition_for_date;
        public static final int preposition_for_time = R.string.preposition_for_time;
        public static final int relative_time = R.string.relative_time;
        public static final int scheme = R.string.scheme;
        public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
        public static final int uri_builder_api = R.string.uri_builder_api;
        public static final int uri_builder_pesonal = R.string.uri_builder_pesonal;
        public static final int uri_builder_version_code = R.string.uri_builder_version_code;

    }
}
