/*
 * Gathers int resource ids as compile-time constants so code in this package can look up strings
 * through a Context, as ErrorPoster does with network_connection_lost. Callers refer to them only
 * by field name.
 */
package com.norrolor.melritix.post;

/**
 * String resource ids.
 */
public final class Resource {
    /**
     * These are static final int literals, so the compiler inlines each value into the calling
     * classes. A changed value only takes effect once those callers are rebuilt.
     */
    public static final class Strings {
        public static final int abc_action_bar_home_description=0x7f0e0033;
    	public static final int abc_action_bar_home_description_format=0x7f0e0034;
    	public static final int abc_action_bar_home_subtitle_description_format=0x7f0e0035;
    	public static final int abc_action_bar_up_description=0x7f0e0036;
    	public static final int abc_action_menu_overflow_description=0x7f0e0037;
    	public static final int abc_action_mode_done=0x7f0e0038;
    	public static final int abc_activity_chooser_view_see_all=0x7f0e0039;
    	public static final int abc_activitychooserview_choose_application=0x7f0e003a;
    	public static final int abc_search_hint=0x7f0e003b;
    	public static final int abc_searchview_description_clear=0x7f0e003c;
    	public static final int abc_searchview_description_query=0x7f0e003d;
    	public static final int abc_searchview_description_search=0x7f0e003e;
    	public static final int abc_searchview_description_submit=0x7f0e003f;
    	public static final int abc_searchview_description_voice=0x7f0e0040;
    	public static final int abc_shareactionprovider_share_with=0x7f0e0041;
    	public static final int abc_shareactionprovider_share_with_application=0x7f0e0042;
    	public static final int abc_toolbar_collapse_description=0x7f0e0043;
    	public static final int app_name=0x7f0e005c;
    	public static final int authority=0x7f0e0061;
    	public static final int date_time=0x7f0e00de;
    	public static final int empty=0x7f0e00fe;
    	public static final int network_connection_lost=0x7f0e0184;
    	public static final int preposition_for_date=0x7f0e01cc;
    	public static final int preposition_for_time=0x7f0e01cd;
    	public static final int relative_time=0x7f0e01f1;
    	public static final int scheme=0x7f0e0214;
    	public static final int status_bar_notification_info_overflow=0x7f0e0242;
    	/**
    	 * Declaration order has no effect. A caller passes the int straight to a lookup such as
    	 * Context.getString, which throws Resources.NotFoundException when no resource has that
    	 * id.
    	 */
    	public static final int AccessToken=0x7f0e0000;
    	public static final int PackageCore=0x7f0e0005;
    	public static final int PackagePersonal=0x7f0e0006;
    	public static final int ProductionLink=0x7f0e0008;
    	public static final int ProductionShortLink=0x7f0e0009;
    	public static final int StagingLink=0x7f0e0011;
    	public static final int StagingShortLink=0x7f0e0012;
    	public static final int VersionName=0x7f0e0020;
    	public static final int WebPageURl=0x7f0e0022;
    }
}
