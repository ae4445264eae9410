package io.github.bralefen.honorduo;

public final class R {
  private R() {}

  public static final class array {
    public static int xposed_scope = 2130771968;

    private array() {}
  }

  public static final class color {
    public static int ic_launcher_background = 2130903044;

    private color() {}
  }

  public static final class drawable {
    public static int ic_card_appearance = 2131034118;

    public static int ic_card_battery = 2131034119;

    public static int ic_card_clock = 2131034120;

    public static int ic_card_readouts = 2131034121;

    public static int ic_card_signal = 2131034122;

    public static int ic_card_type = 2131034123;

    public static int ic_card_wifi = 2131034124;

    public static int ic_check_circle_outline = 2131034125;

    public static int ic_launcher_foreground = 2131034126;

    public static int ic_lucide_check = 2131034127;

    public static int ic_lucide_chevron_down = 2131034128;

    public static int ic_lucide_chevron_left = 2131034129;

    public static int ic_lucide_chevron_right = 2131034130;

    public static int ic_lucide_chevron_up = 2131034131;

    public static int ic_lucide_circle_dot = 2131034132;

    public static int ic_lucide_info = 2131034133;

    public static int ic_lucide_lock = 2131034134;

    public static int ic_lucide_rotate_ccw = 2131034135;

    public static int ic_lucide_sliders_horizontal = 2131034136;

    public static int ic_lucide_x = 2131034137;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131296256;

    private mipmap() {}
  }

  public static final class string {
    public static int about_activated = 2131361792;

    public static int about_enabled_count = 2131361793;

    public static int about_hide_icon = 2131361794;

    public static int about_hide_icon_summary = 2131361795;

    public static int about_inactive = 2131361796;

    public static int about_inactive_hint = 2131361797;

    public static int about_module_version = 2131361798;

    public static int about_scope_count = 2131361799;

    public static int about_summary = 2131361800;

    public static int about_title = 2131361801;

    public static int anti_burn_in_summary = 2131361805;

    public static int anti_burn_in_title = 2131361806;

    public static int app_name = 2131361807;

    public static int arc_stroke_summary = 2131361808;

    public static int arc_stroke_summary_rect = 2131361809;

    public static int arc_stroke_title = 2131361810;

    public static int bolt_anim_flow = 2131361811;

    public static int bolt_anim_off = 2131361812;

    public static int bolt_anim_pulse = 2131361813;

    public static int bolt_anim_spark = 2131361814;

    public static int bolt_anim_summary = 2131361815;

    public static int bolt_anim_title = 2131361816;

    public static int bolt_scale_summary = 2131361817;

    public static int bolt_scale_title = 2131361818;

    public static int bolt_speed_summary = 2131361819;

    public static int bolt_speed_title = 2131361820;

    public static int cancel = 2131361828;

    public static int cap_gap_summary = 2131361829;

    public static int cap_gap_title = 2131361830;

    public static int capsule_length_summary = 2131361831;

    public static int capsule_length_title = 2131361832;

    public static int capsule_nudge_left_dx_summary = 2131361833;

    public static int capsule_nudge_left_dx_title = 2131361834;

    public static int capsule_nudge_left_dy_summary = 2131361835;

    public static int capsule_nudge_left_dy_title = 2131361836;

    public static int capsule_nudge_right_dx_summary = 2131361837;

    public static int capsule_nudge_right_dx_title = 2131361838;

    public static int capsule_nudge_right_dy_summary = 2131361839;

    public static int capsule_nudge_right_dy_title = 2131361840;

    public static int card_appearance_summary = 2131361841;

    public static int card_battery_summary = 2131361842;

    public static int card_battery_title = 2131361843;

    public static int card_clock_summary = 2131361844;

    public static int card_clock_title = 2131361845;

    public static int card_mobile_summary = 2131361846;

    public static int card_mobile_title = 2131361847;

    public static int card_readouts_summary = 2131361848;

    public static int card_readouts_title = 2131361849;

    public static int card_type_summary = 2131361850;

    public static int card_type_title = 2131361851;

    public static int card_wifi_summary = 2131361852;

    public static int card_wifi_title = 2131361853;

    public static int charging_shows_value_summary = 2131361854;

    public static int charging_shows_value_title = 2131361855;

    public static int clock_bottom_offset_x_summary = 2131361856;

    public static int clock_bottom_offset_x_title = 2131361857;

    public static int clock_date_format_slash_md = 2131361858;

    public static int clock_date_format_slash_ymd = 2131361859;

    public static int clock_date_format_title = 2131361860;

    public static int clock_date_format_zh_md = 2131361861;

    public static int clock_date_format_zh_ymd = 2131361862;

    public static int clock_date_summary = 2131361863;

    public static int clock_date_title = 2131361864;

    public static int clock_lunar_gap_summary = 2131361865;

    public static int clock_lunar_gap_title = 2131361866;

    public static int clock_lunar_summary = 2131361867;

    public static int clock_lunar_title = 2131361868;

    public static int clock_row_gap_summary = 2131361869;

    public static int clock_row_gap_title = 2131361870;

    public static int clock_seconds_summary = 2131361871;

    public static int clock_seconds_title = 2131361872;

    public static int clock_size_summary = 2131361873;

    public static int clock_size_title = 2131361874;

    public static int clock_top_offset_x_summary = 2131361875;

    public static int clock_top_offset_x_title = 2131361876;

    public static int clock_weekday_format_en_short = 2131361877;

    public static int clock_weekday_format_title = 2131361878;

    public static int clock_weekday_format_zh_full = 2131361879;

    public static int clock_weekday_format_zh_short = 2131361880;

    public static int clock_weekday_summary = 2131361881;

    public static int clock_weekday_title = 2131361882;

    public static int clock_weight_summary = 2131361883;

    public static int clock_weight_title = 2131361884;

    public static int color_charging_title = 2131361887;

    public static int color_clock_date_title = 2131361888;

    public static int color_clock_lunar_title = 2131361889;

    public static int color_clock_weekday_title = 2131361890;

    public static int color_critical_title = 2131361891;

    public static int color_dialog_summary = 2131361892;

    public static int color_field_summary = 2131361893;

    public static int color_high_temp_title = 2131361894;

    public static int color_low_title = 2131361895;

    public static int color_on_dark = 2131361896;

    public static int color_on_light = 2131361897;

    public static int color_reset = 2131361898;

    public static int color_reset_confirm = 2131361899;

    public static int color_reset_default = 2131361900;

    public static int color_reset_dialog_summary = 2131361901;

    public static int color_reset_summary = 2131361902;

    public static int color_role_title = 2131361903;

    public static int confirm = 2131361904;

    public static int data_sim_only_title = 2131361905;

    public static int debug_summary = 2131361906;

    public static int debug_title = 2131361907;

    public static int dot_scale_summary = 2131361910;

    public static int dot_scale_title = 2131361911;

    public static int drawing_clock_fixed = 2131361912;

    public static int drawing_close = 2131361913;

    public static int drawing_feedback_bolt = 2131361914;

    public static int drawing_feedback_charging = 2131361915;

    public static int drawing_feedback_other = 2131361916;

    public static int drawing_feedback_wifi = 2131361917;

    public static int drawing_hint_bottom = 2131361918;

    public static int drawing_hint_centre = 2131361919;

    public static int drawing_hint_top = 2131361920;

    public static int drawing_master_off = 2131361921;

    public static int drawing_move_confirm = 2131361922;

    public static int drawing_move_summary = 2131361923;

    public static int drawing_move_title = 2131361924;

    public static int drawing_occupant_bolt = 2131361925;

    public static int drawing_occupant_clock = 2131361926;

    public static int drawing_occupant_fps = 2131361927;

    public static int drawing_occupant_mobile = 2131361928;

    public static int drawing_occupant_none = 2131361929;

    public static int drawing_occupant_power = 2131361930;

    public static int drawing_occupant_running = 2131361931;

    public static int drawing_occupant_sim_1 = 2131361932;

    public static int drawing_occupant_sim_2 = 2131361933;

    public static int drawing_occupant_temp = 2131361934;

    public static int drawing_occupant_type = 2131361935;

    public static int drawing_occupant_value = 2131361936;

    public static int drawing_occupant_wifi = 2131361937;

    public static int drawing_order_title = 2131361938;

    public static int drawing_outside_title = 2131361939;

    public static int drawing_part_appearance = 2131361940;

    public static int drawing_part_battery = 2131361941;

    public static int drawing_part_readouts = 2131361942;

    public static int drawing_part_ring = 2131361943;

    public static int drawing_pick_elsewhere = 2131361944;

    public static int drawing_pick_impossible = 2131361945;

    public static int drawing_pick_in_zone = 2131361946;

    public static int drawing_pick_move_summary = 2131361947;

    public static int drawing_pick_none_summary = 2131361948;

    public static int drawing_pick_promote_summary = 2131361949;

    public static int drawing_pick_showing_now = 2131361950;

    public static int drawing_pick_signal_in_centre = 2131361951;

    public static int drawing_pick_title = 2131361952;

    public static int drawing_preview_hidden = 2131361953;

    public static int drawing_priority_add = 2131361954;

    public static int drawing_priority_empty_summary = 2131361955;

    public static int drawing_priority_fallback = 2131361956;

    public static int drawing_priority_first = 2131361957;

    public static int drawing_priority_move_down = 2131361958;

    public static int drawing_priority_move_up = 2131361959;

    public static int drawing_priority_remove = 2131361960;

    public static int drawing_priority_showing = 2131361961;

    public static int drawing_quick_edit_title = 2131361962;

    public static int drawing_readout_sample_summary = 2131361963;

    public static int drawing_scene_charging = 2131361964;

    public static int drawing_scene_critical = 2131361965;

    public static int drawing_scene_low = 2131361966;

    public static int drawing_scene_no_wifi = 2131361967;

    public static int drawing_scene_normal = 2131361968;

    public static int drawing_scene_quick = 2131361969;

    public static int drawing_settings_none = 2131361970;

    public static int drawing_settings_title = 2131361971;

    public static int drawing_signal_out_of_ring_notice = 2131361972;

    public static int drawing_state_title = 2131361973;

    public static int drawing_theme_dark = 2131361974;

    public static int drawing_theme_light = 2131361975;

    public static int drawing_theme_system = 2131361976;

    public static int glyph_scale_summary = 2131361978;

    public static int glyph_scale_title = 2131361979;

    public static int group_layout = 2131361980;

    public static int group_out_signal = 2131361981;

    public static int group_scale = 2131361982;

    public static int group_stroke = 2131361983;

    public static int group_text = 2131361984;

    public static int group_track = 2131361985;

    public static int group_type = 2131361986;

    public static int info_android_version = 2131361989;

    public static int info_device_model = 2131361990;

    public static int info_framework = 2131361991;

    public static int info_module_version = 2131361992;

    public static int info_scope = 2131361993;

    public static int info_system_version = 2131361994;

    public static int info_unknown = 2131361995;

    public static int low_threshold_summary = 2131361996;

    public static int low_threshold_title = 2131361997;

    public static int master_title = 2131361998;

    public static int mobile_type_inside = 2131361999;

    public static int mobile_type_off = 2131362000;

    public static int mobile_type_outside = 2131362001;

    public static int nav_labels_both = 2131362002;

    public static int nav_labels_icon = 2131362003;

    public static int nav_labels_text = 2131362004;

    public static int nav_labels_title = 2131362005;

    public static int nav_section = 2131362006;

    public static int nav_style_docked = 2131362007;

    public static int nav_style_floating = 2131362008;

    public static int nav_style_liquid = 2131362009;

    public static int nav_style_title = 2131362010;

    public static int out_dot_size_summary = 2131362013;

    public static int out_dot_size_title = 2131362014;

    public static int out_order_battery = 2131362015;

    public static int out_order_move_in = 2131362016;

    public static int out_order_move_out = 2131362017;

    public static int out_order_outwards = 2131362018;

    public static int out_signal_margin_summary = 2131362019;

    public static int out_signal_margin_title = 2131362020;

    public static int out_signal_size_summary = 2131362021;

    public static int out_signal_size_title = 2131362022;

    public static int out_type_margin_left_summary = 2131362023;

    public static int out_type_margin_left_title = 2131362024;

    public static int out_type_margin_right_summary = 2131362025;

    public static int out_type_margin_right_title = 2131362026;

    public static int out_type_size_summary = 2131362027;

    public static int out_type_size_title = 2131362028;

    public static int perf_fps_summary = 2131362029;

    public static int perf_fps_title = 2131362030;

    public static int perf_line_gap_summary = 2131362031;

    public static int perf_line_gap_title = 2131362032;

    public static int perf_pair_title = 2131362033;

    public static int perf_power_summary = 2131362034;

    public static int perf_power_title = 2131362035;

    public static int perf_running_summary = 2131362036;

    public static int perf_running_title = 2131362037;

    public static int perf_scale_summary = 2131362038;

    public static int perf_scale_title = 2131362039;

    public static int perf_temp_charging_only_summary = 2131362040;

    public static int perf_temp_charging_only_title = 2131362041;

    public static int perf_temp_summary = 2131362042;

    public static int perf_temp_title = 2131362043;

    public static int perf_weight_summary = 2131362044;

    public static int perf_weight_title = 2131362045;

    public static int reset_setting_confirm = 2131362048;

    public static int reset_setting_title = 2131362049;

    public static int restart_confirm = 2131362050;

    public static int restart_done = 2131362051;

    public static int restart_failed = 2131362052;

    public static int restart_running = 2131362053;

    public static int restart_summary = 2131362054;

    public static int restart_title = 2131362055;

    public static int ring_position_bolt = 2131362056;

    public static int ring_position_clock = 2131362057;

    public static int ring_position_fps = 2131362058;

    public static int ring_position_mobile = 2131362059;

    public static int ring_position_native = 2131362060;

    public static int ring_position_power = 2131362061;

    public static int ring_position_running = 2131362062;

    public static int ring_position_sim_1 = 2131362063;

    public static int ring_position_sim_2 = 2131362064;

    public static int ring_position_temp = 2131362065;

    public static int ring_position_type = 2131362066;

    public static int ring_position_value = 2131362067;

    public static int ring_position_wifi = 2131362068;

    public static int section_appearance = 2131362069;

    public static int show_bolt_summary = 2131362071;

    public static int show_bolt_title = 2131362072;

    public static int show_mobile_activity_summary = 2131362073;

    public static int show_mobile_activity_title = 2131362074;

    public static int show_mobile_summary = 2131362075;

    public static int show_mobile_title = 2131362076;

    public static int show_mobile_type_summary = 2131362077;

    public static int show_mobile_type_title = 2131362078;

    public static int show_percent_title = 2131362079;

    public static int show_sim_1_summary = 2131362080;

    public static int show_sim_1_title = 2131362081;

    public static int show_sim_2_summary = 2131362082;

    public static int show_sim_2_title = 2131362083;

    public static int show_value_summary = 2131362084;

    public static int show_value_title = 2131362085;

    public static int show_wifi_summary = 2131362086;

    public static int show_wifi_title = 2131362087;

    public static int signal_columns_4 = 2131362088;

    public static int signal_columns_5 = 2131362089;

    public static int signal_columns_summary = 2131362090;

    public static int signal_columns_title = 2131362091;

    public static int signal_mode_in_ring = 2131362092;

    public static int signal_mode_out_ring = 2131362093;

    public static int stack_label_above = 2131362095;

    public static int stack_label_left = 2131362096;

    public static int stack_label_title = 2131362097;

    public static int stack_style_dots = 2131362098;

    public static int stack_style_rows = 2131362099;

    public static int stack_style_title = 2131362100;

    public static int stacked_signal_summary = 2131362101;

    public static int stacked_signal_title = 2131362102;

    public static int stroke_summary = 2131362107;

    public static int stroke_summary_rect = 2131362108;

    public static int stroke_title = 2131362109;

    public static int stroke_title_rect = 2131362110;

    public static int tab_layout = 2131362113;

    public static int tab_settings = 2131362114;

    public static int temp_threshold_summary = 2131362115;

    public static int temp_threshold_title = 2131362116;

    public static int track_alpha_summary = 2131362120;

    public static int track_alpha_title = 2131362121;

    public static int trio_style_capsule = 2131362122;

    public static int trio_style_ring = 2131362123;

    public static int trio_style_title = 2131362124;

    public static int type_hide_on_wifi_summary = 2131362125;

    public static int type_hide_on_wifi_title = 2131362126;

    public static int type_size_summary = 2131362127;

    public static int type_size_title = 2131362128;

    public static int type_suffix_scale_summary = 2131362129;

    public static int type_suffix_scale_title = 2131362130;

    public static int type_weight_summary = 2131362131;

    public static int type_weight_title = 2131362132;

    public static int update_available = 2131362133;

    public static int update_available_summary = 2131362134;

    public static int update_checking = 2131362135;

    public static int update_dialog_later = 2131362136;

    public static int update_dialog_no_notes = 2131362137;

    public static int update_dialog_notes_title = 2131362138;

    public static int update_dialog_summary = 2131362139;

    public static int update_dialog_title = 2131362140;

    public static int update_download = 2131362141;

    public static int update_downloading = 2131362142;

    public static int update_failed = 2131362143;

    public static int update_install = 2131362144;

    public static int update_install_failed = 2131362145;

    public static int update_no_release = 2131362146;

    public static int update_permission_needed = 2131362147;

    public static int update_ready = 2131362148;

    public static int update_ready_summary = 2131362149;

    public static int update_release_page = 2131362150;

    public static int update_repo = 2131362151;

    public static int update_repo_summary = 2131362152;

    public static int update_retry = 2131362153;

    public static int update_summary_idle = 2131362154;

    public static int update_title = 2131362155;

    public static int update_unconfigured = 2131362156;

    public static int update_uptodate = 2131362157;

    public static int value_size_summary = 2131362158;

    public static int value_size_title = 2131362159;

    public static int value_weight_summary = 2131362160;

    public static int value_weight_title = 2131362161;

    public static int wifi_scale_summary = 2131362162;

    public static int wifi_scale_title = 2131362163;

    public static int xposed_description = 2131362164;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131427328;

    private style() {}
  }

  public static final class xml {
    public static int file_paths = 2131558400;

    private xml() {}
  }
}
