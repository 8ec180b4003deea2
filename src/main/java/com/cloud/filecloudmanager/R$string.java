/*
 * Maps each string entry name to a fixed int and does nothing else. The class has no methods that
 * read these fields, so every use of them happens wherever a field is named. Each field is a
 * public static final int set from a literal. That makes it a compile-time constant that javac
 * copies into every class that refers to it, and one that may appear as a switch case label.
 * Values rise strictly in the same alphabetical order as the names, from 2131886082 up to
 * 2131886800, so no two names share a value. No state changes after class loading, and no call
 * order is needed.
 */
package com.cloud.filecloudmanager;

/**
 * Final, with only a private constructor, so code uses it purely through static field access such
 * as R$string.cancel. Because the constants are inlined, a class compiled against an earlier value
 * keeps that older number until it is itself recompiled. Changing a value here therefore does not
 * reach existing callers on its own.
 */
public final class R$string {
    /**
     * The abc_ names run from 2131886082 to 2131886108, each value exactly one above the previous,
     * so these twenty-seven fields form one unbroken run. For example,
     * abc_action_bar_up_description is 2131886082 + 1 = 2131886083.
     */
    public static final int abc_action_bar_home_description = 2131886082;
    public static final int abc_action_bar_up_description = 2131886083;
    public static final int abc_action_menu_overflow_description = 2131886084;
    public static final int abc_action_mode_done = 2131886085;
    public static final int abc_activity_chooser_view_see_all = 2131886086;
    public static final int abc_activitychooserview_choose_application = 2131886087;
    public static final int abc_capital_off = 2131886088;
    public static final int abc_capital_on = 2131886089;
    public static final int abc_menu_alt_shortcut_label = 2131886090;
    public static final int abc_menu_ctrl_shortcut_label = 2131886091;
    public static final int abc_menu_delete_shortcut_label = 2131886092;
    public static final int abc_menu_enter_shortcut_label = 2131886093;
    public static final int abc_menu_function_shortcut_label = 2131886094;
    public static final int abc_menu_meta_shortcut_label = 2131886095;
    public static final int abc_menu_shift_shortcut_label = 2131886096;
    public static final int abc_menu_space_shortcut_label = 2131886097;
    public static final int abc_menu_sym_shortcut_label = 2131886098;
    public static final int abc_prepend_shortcut_label = 2131886099;
    public static final int abc_search_hint = 2131886100;
    public static final int abc_searchview_description_clear = 2131886101;
    public static final int abc_searchview_description_query = 2131886102;
    public static final int abc_searchview_description_search = 2131886103;
    public static final int abc_searchview_description_submit = 2131886104;
    public static final int abc_searchview_description_voice = 2131886105;
    public static final int abc_shareactionprovider_share_with = 2131886106;
    public static final int abc_shareactionprovider_share_with_application = 2131886107;
    public static final int abc_toolbar_collapse_description = 2131886108;
    /**
     * Consecutive fields are not always one apart: the value steps from 2131886108 to 2131886114
     * here, a gap of six. Code must never derive one identifier by adding an offset to another and
     * must always use the field by name.
     */
    public static final int add_folder = 2131886114;
    public static final int add_to_download = 2131886118;
    public static final int add_to_upload = 2131886119;
    public static final int android_animations_lib_name = 2131886126;
    public static final int app_loading = 2131886143;
    /**
     * app_name (2131886145) lies two above app_loading (2131886143) rather than one, another place
     * where alphabetical neighbours differ by more than one.
     */
    public static final int app_name = 2131886145;
    public static final int appbar_scrolling_view_behavior = 2131886147;
    public static final int bottom_sheet_behavior = 2131886157;
    public static final int bottomsheet_action_expand_halfway = 2131886158;
    /**
     * The five broker_helper_ names, together with broker_processing, take the six consecutive
     * values 2131886159 through 2131886164 and keep their alphabetical order.
     */
    public static final int broker_helper_manifest = 2131886159;
    public static final int broker_helper_package = 2131886160;
    public static final int broker_helper_redirect = 2131886161;
    public static final int broker_helper_signature = 2131886162;
    public static final int broker_helper_title = 2131886163;
    public static final int broker_processing = 2131886164;
    public static final int cancel = 2131886167;
    public static final int cant_open_file = 2131886168;
    public static final int character_counter_content_description = 2131886172;
    public static final int character_counter_overflowed_content_description = 2131886173;
    public static final int character_counter_pattern = 2131886174;
    public static final int chip_text = 2131886175;
    public static final int clear_text_end_icon_content_description = 2131886179;
    /**
     * The fifteen common_google_play_services_ names hold consecutive values 2131886184 to
     * 2131886198. common_open_on_phone and the two common_signin_button_ names continue the same
     * run up to 2131886201. Any of these used as switch labels stay distinct from one another,
     * which the strictly ascending values guarantee within this class.
     */
    public static final int common_google_play_services_enable_button = 2131886184;
    public static final int common_google_play_services_enable_text = 2131886185;
    public static final int common_google_play_services_enable_title = 2131886186;
    public static final int common_google_play_services_install_button = 2131886187;
    public static final int common_google_play_services_install_text = 2131886188;
    public static final int common_google_play_services_install_title = 2131886189;
    public static final int common_google_play_services_notification_channel_name = 2131886190;
    public static final int common_google_play_services_notification_ticker = 2131886191;
    public static final int common_google_play_services_unknown_issue = 2131886192;
    public static final int common_google_play_services_unsupported_text = 2131886193;
    public static final int common_google_play_services_update_button = 2131886194;
    public static final int common_google_play_services_update_text = 2131886195;
    public static final int common_google_play_services_update_title = 2131886196;
    public static final int common_google_play_services_updating_text = 2131886197;
    public static final int common_google_play_services_wear_update_text = 2131886198;
    public static final int common_open_on_phone = 2131886199;
    public static final int common_signin_button_text = 2131886200;
    public static final int common_signin_button_text_long = 2131886201;
    public static final int copied_file = 2131886212;
    public static final int copy = 2131886213;
    public static final int cpb_default_rotation_speed = 2131886220;
    public static final int cpb_default_sweep_speed = 2131886221;
    public static final int cut = 2131886227;
    public static final int define_smoothprogressbar = 2131886237;
    public static final int delete = 2131886238;
    public static final int delete_fails = 2131886240;
    public static final int delete_success = 2131886243;
    public static final int detail = 2131886247;
    public static final int done = 2131886249;
    public static final int download_error = 2131886250;
    public static final int download_success = 2131886251;
    public static final int downloading = 2131886252;
    public static final int dropbox = 2131886254;
    public static final int enter_file_name = 2131886263;
    public static final int enter_folder_name = 2131886264;
    public static final int error_choose_least_item = 2131886266;
    public static final int error_icon_content_description = 2131886267;
    public static final int exposed_dropdown_menu_content_description = 2131886269;
    public static final int fab_transformation_scrim_behavior = 2131886270;
    public static final int fab_transformation_sheet_behavior = 2131886271;
    public static final int fail = 2131886273;
    public static final int file_exist = 2131886278;
    public static final int file_is_downloading = 2131886280;
    public static final int files = 2131886282;
    public static final int finish_download = 2131886286;
    public static final int folder = 2131886287;
    public static final int folder_exsit = 2131886289;
    public static final int folder_save = 2131886290;
    public static final int google_drive = 2131886297;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886303;
    public static final int home = 2131886305;
    /**
     * The five http_auth_dialog_ names occupy 2131886307 to 2131886311 in the order cancel, login,
     * password, title, username, which is simply the alphabetical order of their suffixes.
     */
    public static final int http_auth_dialog_cancel = 2131886307;
    public static final int http_auth_dialog_login = 2131886308;
    public static final int http_auth_dialog_password = 2131886309;
    public static final int http_auth_dialog_title = 2131886310;
    public static final int http_auth_dialog_username = 2131886311;
    public static final int icon_content_description = 2131886312;
    public static final int install_file_manager = 2131886318;
    public static final int internal_storage = 2131886320;
    public static final int item_view_role_description = 2131886329;
    public static final int items = 2131886330;
    public static final int label = 2131886331;
    /**
     * The nine library_smoothprogressbar_ names take the consecutive values 2131886366 to
     * 2131886374, sorted by suffix from author to repositoryLink.
     */
    public static final int library_smoothprogressbar_author = 2131886366;
    public static final int library_smoothprogressbar_authorWebsite = 2131886367;
    public static final int library_smoothprogressbar_isOpenSource = 2131886368;
    public static final int library_smoothprogressbar_libraryDescription = 2131886369;
    public static final int library_smoothprogressbar_libraryName = 2131886370;
    public static final int library_smoothprogressbar_libraryVersion = 2131886371;
    public static final int library_smoothprogressbar_libraryWebsite = 2131886372;
    public static final int library_smoothprogressbar_licenseId = 2131886373;
    public static final int library_smoothprogressbar_repositoryLink = 2131886374;
    public static final int link_coppied = 2131886391;
    public static final int loading = 2131886392;
    public static final int login_fail = 2131886393;
    public static final int logout = 2131886394;
    /**
     * The fifteen m3_ names (2131886395 to 2131886409) are followed without a break by the twenty
     * material_ names (2131886410 to 2131886429). The two prefixes thus share one continuous range
     * of thirty-five values, and a value inside it does not by itself show which prefix it belongs
     * to.
     */
    public static final int m3_ref_typeface_brand_medium = 2131886395;
    public static final int m3_ref_typeface_brand_regular = 2131886396;
    public static final int m3_ref_typeface_plain_medium = 2131886397;
    public static final int m3_ref_typeface_plain_regular = 2131886398;
    public static final int m3_sys_motion_easing_emphasized = 2131886399;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131886400;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131886401;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131886402;
    public static final int m3_sys_motion_easing_legacy = 2131886403;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131886404;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131886405;
    public static final int m3_sys_motion_easing_linear = 2131886406;
    public static final int m3_sys_motion_easing_standard = 2131886407;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131886408;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131886409;
    public static final int material_clock_display_divider = 2131886410;
    public static final int material_clock_toggle_content_description = 2131886411;
    public static final int material_hour_selection = 2131886412;
    public static final int material_hour_suffix = 2131886413;
    public static final int material_minute_selection = 2131886414;
    public static final int material_minute_suffix = 2131886415;
    public static final int material_motion_easing_accelerated = 2131886416;
    public static final int material_motion_easing_decelerated = 2131886417;
    public static final int material_motion_easing_emphasized = 2131886418;
    public static final int material_motion_easing_linear = 2131886419;
    public static final int material_motion_easing_standard = 2131886420;
    public static final int material_slider_range_end = 2131886421;
    public static final int material_slider_range_start = 2131886422;
    public static final int material_timepicker_am = 2131886423;
    public static final int material_timepicker_clock_mode_description = 2131886424;
    public static final int material_timepicker_hour = 2131886425;
    public static final int material_timepicker_minute = 2131886426;
    public static final int material_timepicker_pm = 2131886427;
    public static final int material_timepicker_select_time = 2131886428;
    public static final int material_timepicker_text_input_mode_description = 2131886429;
    /**
     * moved_file at 2131886455 sits right before the thirty-six mtrl_ names, which run one apart
     * from 2131886456 through 2131886491. mtrl_timepicker_confirm closes that run because mtrl_t
     * sorts after mtrl_p.
     */
    public static final int moved_file = 2131886455;
    public static final int mtrl_badge_numberless_content_description = 2131886456;
    public static final int mtrl_chip_close_icon_content_description = 2131886457;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886458;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886459;
    public static final int mtrl_picker_a11y_next_month = 2131886460;
    public static final int mtrl_picker_a11y_prev_month = 2131886461;
    public static final int mtrl_picker_announce_current_selection = 2131886462;
    public static final int mtrl_picker_cancel = 2131886463;
    public static final int mtrl_picker_confirm = 2131886464;
    public static final int mtrl_picker_date_header_selected = 2131886465;
    public static final int mtrl_picker_date_header_title = 2131886466;
    public static final int mtrl_picker_date_header_unselected = 2131886467;
    public static final int mtrl_picker_day_of_week_column_header = 2131886468;
    public static final int mtrl_picker_invalid_format = 2131886469;
    public static final int mtrl_picker_invalid_format_example = 2131886470;
    public static final int mtrl_picker_invalid_format_use = 2131886471;
    public static final int mtrl_picker_invalid_range = 2131886472;
    public static final int mtrl_picker_navigate_to_year_description = 2131886473;
    public static final int mtrl_picker_out_of_range = 2131886474;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886475;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886476;
    public static final int mtrl_picker_range_header_selected = 2131886477;
    public static final int mtrl_picker_range_header_title = 2131886478;
    public static final int mtrl_picker_range_header_unselected = 2131886479;
    public static final int mtrl_picker_save = 2131886480;
    public static final int mtrl_picker_text_input_date_hint = 2131886481;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886482;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886483;
    public static final int mtrl_picker_text_input_day_abbr = 2131886484;
    public static final int mtrl_picker_text_input_month_abbr = 2131886485;
    public static final int mtrl_picker_text_input_year_abbr = 2131886486;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886487;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886488;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886489;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886490;
    public static final int mtrl_timepicker_confirm = 2131886491;
    public static final int network_error = 2131886500;
    public static final int not_empty = 2131886506;
    public static final int ok = 2131886518;
    public static final int one_drive = 2131886519;
    public static final int parent_folder = 2131886525;
    public static final int password_toggle_content_description = 2131886527;
    public static final int paste = 2131886528;
    /**
     * The four path_password_ names take 2131886530 to 2131886533, right after paste at
     * 2131886528, which again leaves a step of two between alphabetical neighbours.
     */
    public static final int path_password_eye = 2131886530;
    public static final int path_password_eye_mask_strike_through = 2131886531;
    public static final int path_password_eye_mask_visible = 2131886532;
    public static final int path_password_strike_through = 2131886533;
    /**
     * question_can_progress and question_logout take 2131886544 and 2131886545, consecutive
     * because no name here sorts between them.
     */
    public static final int question_can_progress = 2131886544;
    public static final int question_logout = 2131886545;
    public static final int rename = 2131886565;
    public static final int rename_fails = 2131886567;
    public static final int rename_success = 2131886568;
    public static final int request_delete_file = 2131886571;
    public static final int request_download_file = 2131886572;
    public static final int search_menu_title = 2131886589;
    public static final int select_all = 2131886592;
    public static final int select_file = 2131886593;
    public static final int select_file_upload = 2131886594;
    public static final int share_apk = 2131886610;
    public static final int share_link = 2131886611;
    public static final int show_hide_file = 2131886622;
    public static final int sign_fail = 2131886624;
    public static final int spb_default_speed = 2131886628;
    public static final int status_bar_notification_info_overflow = 2131886641;
    public static final int stop_show_hide_file = 2131886642;
    /**
     * upload jumps to 2131886796 from stop_show_hide_file at 2131886642, a step of 154 and the
     * largest between neighbours in this class. The jump does not break the strict ascending
     * order.
     */
    public static final int upload = 2131886796;
    /**
     * user_cancel_signin at 2131886800 is the largest value here. It is 15,596,847 below
     * Integer.MAX_VALUE (2147483647), so every constant is a positive int and none relies on
     * overflow or sign.
     */
    public static final int user_cancel_signin = 2131886800;

    /**
     * Private and empty, so no instance of this class can be made from outside it; with every
     * member static, an instance would carry no data anyway.
     */
    private R$string() {
    }
}
