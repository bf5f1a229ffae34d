/*
 * Holds integer resource identifiers for display strings as public static final int constants in
 * StringIds, so other code can look up text by name instead of hard-coding values. The names fall
 * into groups by prefix: abc_ labels for the action bar, search and share views, font-family
 * entries, app-level messages, common_ sign-in and update texts, gamehelper_ error messages, and a
 * few unprefixed messages. The class has no methods or state; it only supplies these constants.
 */
package au.com.quabetra;

/**
 * Final, so it can't be subclassed; it adds nothing beyond the nested constants.
 */
public final class Resources2 { 
	public static final class StringIds { 
		/**
		 * Each value is a static final int with a constant initializer, so Java inlines it into
		 * every class that reads it; changing a value here means recompiling those callers too.
		 */
		public static final int abc_action_bar_home_description=0x7f0a0006;
		public static final int abc_action_bar_up_description=0x7f0a0007;
		public static final int abc_action_menu_overflow_description=0x7f0a0008;
		public static final int abc_action_mode_done=0x7f0a0009;
		public static final int abc_activity_chooser_view_see_all=0x7f0a000a;
		public static final int abc_activitychooserview_choose_application=0x7f0a000b;
		public static final int abc_capital_off=0x7f0a000c;
		public static final int abc_capital_on=0x7f0a000d;
		public static final int abc_font_family_body_1_material=0x7f0a000e;
		public static final int abc_font_family_body_2_material=0x7f0a000f;
		public static final int abc_font_family_button_material=0x7f0a0010;
		public static final int abc_font_family_caption_material=0x7f0a0011;
		public static final int abc_font_family_display_1_material=0x7f0a0012;
		public static final int abc_font_family_display_2_material=0x7f0a0013;
		public static final int abc_font_family_display_3_material=0x7f0a0014;
		public static final int abc_font_family_display_4_material=0x7f0a0015;
		public static final int abc_font_family_headline_material=0x7f0a0016;
		public static final int abc_font_family_menu_material=0x7f0a0017;
		public static final int abc_font_family_subhead_material=0x7f0a0018;
		public static final int abc_font_family_title_material=0x7f0a0019;
		public static final int abc_search_hint=0x7f0a001a;
		public static final int abc_searchview_description_clear=0x7f0a001b;
		public static final int abc_searchview_description_query=0x7f0a001c;
		public static final int abc_searchview_description_search=0x7f0a001d;
		public static final int abc_searchview_description_submit=0x7f0a001e;
		public static final int abc_searchview_description_voice=0x7f0a001f;
		public static final int abc_shareactionprovider_share_with=0x7f0a0020;
		public static final int abc_shareactionprovider_share_with_application=0x7f0a0021;
		public static final int abc_toolbar_collapse_description=0x7f0a0022;

		/**
		 * Values are distinct and rise in declaration order, but they are not contiguous between
		 * groups: this block starts at 0x7f0a002b right after 0x7f0a0022, so no value can be
		 * computed from its neighbour by adding one.
		 */
		public static final int app_misconfigured=0x7f0a002b;
		public static final int app_name=0x7f0a002c;
		public static final int common_google_play_services_enable_button=0x7f0a0037;
		public static final int common_google_play_services_enable_text=0x7f0a0038;
		public static final int common_google_play_services_enable_title=0x7f0a0039;
		public static final int common_google_play_services_install_button=0x7f0a003a;
		public static final int common_google_play_services_install_text=0x7f0a003b;
		public static final int common_google_play_services_install_title=0x7f0a003c;
		public static final int common_google_play_services_notification_channel_name=0x7f0a003d;
		public static final int common_google_play_services_notification_ticker=0x7f0a003e;
		public static final int common_google_play_services_unknown_issue=0x7f0a003f;
		public static final int common_google_play_services_unsupported_text=0x7f0a0040;
		public static final int common_google_play_services_update_button=0x7f0a0041;
		public static final int common_google_play_services_update_text=0x7f0a0042;
		public static final int common_google_play_services_update_title=0x7f0a0043;
		public static final int common_google_play_services_updating_text=0x7f0a0044;
		public static final int common_google_play_services_wear_update_text=0x7f0a0045;
		public static final int common_open_on_phone=0x7f0a0046;
		public static final int common_signin_button_text=0x7f0a0047;
		public static final int common_signin_button_text_long=0x7f0a0048;
		/**
		 * These four have unprefixed counterparts in this class (app_misconfigured,
		 * license_failed, sign_in_failed, unknown_error) with different IDs, so pick the group the
		 * caller means.
		 */
		public static final int gamehelper_app_misconfigured=0x7f0a0065;
		public static final int gamehelper_license_failed=0x7f0a0066;
		public static final int gamehelper_sign_in_failed=0x7f0a0067;
		public static final int gamehelper_unknown_error=0x7f0a0068;
	
		       /**
		        * The last constants keep the ascending order, from 0x7f0a0079 to 0x7f0a00af, with
		        * wide gaps between them.
		        */
		       public static final int license_failed=0x7f0a0079; 
		       public static final int search_menu_title=0x7f0a009e; 
		       public static final int sign_in_failed=0x7f0a00a3; 
		       public static final int status_bar_notification_info_overflow=0x7f0a00a9; 
		       public static final int unknown_error=0x7f0a00af;
	 }   
 }
