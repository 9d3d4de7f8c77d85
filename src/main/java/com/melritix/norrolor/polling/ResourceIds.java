/*
 * Holds fixed int ids for string resources, grouped under StringIds. ApiUrls and ErrorHandler pass
 * these ids to Context.getString on the context given to PollingModule. The values are written as
 * literal numbers, so they resolve to the intended strings only while they match the ids in the
 * app's resources.
 */
package com.melritix.norrolor.polling;

/**
 * Static final int fields are compile-time constants that the compiler copies into the code that
 * uses them, so after changing a value every user must be recompiled.
 */
public final class ResourceIds {

	/**
	 * 字符串
	 */
	public static final class StringIds{
		/** 网页URL */
		public final static int WebPageURl = 2131623970;
		/** 测试短连URL */
		public final static int StagingShortLink = 2131623954;
		/** 测试URL */
		public final static int StagingLink = 2131623953;
		/** 产品短连URL */
		public final static int ProductionShortLink = 2131623945;
		/** 产品URL */
		public final static int ProductionLink = 2131623944;
		/** 版本名 */
		public final static int VersionName = 2131623968;
		/** 应用包名 */
		public final static int PackagePersonal = 2131623942;
		/** 核心模块包名 */
		public final static int PackageCore = 2131623941;
		/** 令牌 */
		public final static int AccessToken = 2131623936;

		public static final int abc_action_bar_home_description_format = 2131623988;
		public static final int abc_toolbar_collapse_description = 2131624003;
		public static final int status_bar_notification_info_overflow = 2131624514;
		public static final int abc_action_bar_home_subtitle_description_format = 2131623989;
		public static final int abc_shareactionprovider_share_with_application = 2131624002;
		public static final int abc_activity_chooser_view_see_all = 2131623993;
		public static final int abc_action_mode_done = 2131623992;
		public static final int abc_action_bar_up_description = 2131623990;
 public static final int abc_shareactionprovider_share_with = 2131624001;
 public static final int abc_searchview_description_search = 2131623998;
 public static final int abc_searchview_description_submit = 2131623999;
 public static final int abc_search_hint = 2131623995;
 public static final int abc_activitychooserview_choose_application = 2131623994;

 /**
  * ErrorHandler uses this message when a failure's cause is an UnknownHostException.
  */
 public static final int network_connection_lost = 2131624324;

 /**
  * ApiUrls reads these five in order for every URL: scheme, then authority, then the three leading
  * path segments ahead of the endpoint's own two segments.
  */
 public static final int scheme = 2131624468;
 public static final int authority = 2131624033;
 public static final int uri_builder_api = 2131624638;
 public static final int uri_builder_pesonal = 2131624639;
 public static final int uri_builder_version_code = 2131624640;

 public static final int abc_action_bar_home_description = 2131623987;
 public static final int abc_action_menu_overflow_description = 2131623991;
 public static final int abc_searchview_description_clear = 2131623996;
 public static final int abc_searchview_description_query = 2131623997;
 public static final int abc_searchview_description_voice = 2131624000;
 public static final int date_time = 2131624158;
 public static final int preposition_for_date = 2131624396;
 public static final int preposition_for_time = 2131624397;
 public static final int relative_time = 2131624433;
	}
}
