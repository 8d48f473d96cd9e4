/*
 * Collects dimension identifiers as int constants in one final class, which other code reads
 * through static field access. Each value has the high half 0x7f08, and the low half counts up by
 * one in declaration order from 0x0000. All 105 values are therefore distinct, and none can match
 * a value in the colour, drawable or instruction classes, whose high halves differ. Because they
 * are compile-time constants, the compiler copies them into any class that reads them, and a
 * changed value takes effect there only after that class is recompiled.
 */
package hk.teldato.swedawatch;

/**
 * The class is final and declares no constructor, so the language supplies a public no-argument
 * one. An instance holds no state, since every field is static.
 */
public final class DimenResources {
	
    /**
     * This field starts the run at 0x0000, and each later field adds one. The low half therefore
     * equals the field's zero-based position: for example, alarm_setting_button_height is at
     * position 2 and holds 0x0002.
     */
    public static final int activity_horizontal_margin = 0x7f080000;

    public static final int activity_vertical_margin = 0x7f080001;

    public static final int alarm_setting_button_height = 0x7f080002;

    public static final int alarm_setting_button_margin_horizontal = 0x7f080003;

    public static final int alarm_setting_button_margin_vertical = 0x7f080004;

    public static final int alarm_setting_button_width = 0x7f080005;

    public static final int alarm_setting_content_margin_top = 0x7f080006;

    public static final int alarm_setting_tabwidget_button_daily_width = 0x7f080007;

    public static final int alarm_setting_tabwidget_button_height = 0x7f080008;

    public static final int alarm_setting_tabwidget_button_schedule_width = 0x7f080009;

    public static final int alarm_setting_tabwidget_button_timer_width = 0x7f08000a;

    public static final int alarm_setting_tabwidget_height = 0x7f08000b;

    public static final int alarm_setting_tabwidget_text_size = 0x7f08000c;

    public static final int alarm_setting_tabwidget_width = 0x7f08000d;

    /**
     * Height and width entries sit at adjacent values, here 0x000e and 0x000f. The pairing exists
     * only in the names, and the numbers carry no link from one to the other.
     */
    public static final int alert_thumbnail_height = 0x7f08000e;

    public static final int alert_thumbnail_width = 0x7f08000f;

    public static final int arrow_down_height = 0x7f080010;

    public static final int arrow_down_width = 0x7f080011;

    public static final int arrow_up_height = 0x7f080012;

    public static final int arrow_up_width = 0x7f080013;

    public static final int bluetooth_alert_height = 0x7f080014;

    public static final int bluetooth_alert_margin_right = 0x7f080015;

    public static final int bluetooth_alert_margin_top = 0x7f080016;

    public static final int bluetooth_alert_text_size = 0x7f080017;

    public static final int bluetooth_alert_width = 0x7f080018;

    public static final int bluetooth_battery_height = 0x7f080019;

    public static final int bluetooth_height = 0x7f08001a;

    public static final int bluetooth_info_i_height = 0x7f08001b;

    public static final int bluetooth_info_i_width = 0x7f08001c;

    public static final int bluetooth_question_height = 0x7f08001d;

    public static final int bluetooth_question_width = 0x7f08001e;

    public static final int bluetooth_width = 0x7f08001f;

    public static final int camera_icon_height = 0x7f080020;

    public static final int camera_icon_width = 0x7f080021;

    public static final int camera_segment_height = 0x7f080022;

    public static final int camera_segment_width = 0x7f080023;

    public static final int camera_text_zoomlevel = 0x7f080024;

    public static final int camera_thumbnail_margin_bottom = 0x7f080025;

    public static final int camera_thumbnail_size = 0x7f080026;

    /**
     * The position rule still holds this far down: this field is at zero-based position 39 and
     * holds 0x0027.
     */
    public static final int cell_alarm_list_height = 0x7f080027;

    public static final int cell_alarm_list_left_text_size = 0x7f080028;

    public static final int cell_alarm_list_left_width = 0x7f080029;

    public static final int cell_alarm_list_spacing_normal = 0x7f08002a;

    public static final int cell_alarm_list_text_size_large = 0x7f08002b;

    public static final int cell_alarm_list_text_size_normal = 0x7f08002c;

    /**
     * The cell_alarm_setting_ group continues the same counter from 0x002d to 0x0032, with no gap
     * after the cell_alarm_list_ group.
     */
    public static final int cell_alarm_setting_divider_height = 0x7f08002d;

    public static final int cell_alarm_setting_height = 0x7f08002e;

    public static final int cell_alarm_setting_left_width = 0x7f08002f;

    public static final int cell_alarm_setting_margin_left = 0x7f080030;

    public static final int cell_alarm_setting_text_size_normal = 0x7f080031;

    public static final int cell_alarm_setting_weekday_height = 0x7f080032;

    public static final int cell_device_list_button_width = 0x7f080033;

    public static final int cell_device_list_info_margin_left = 0x7f080034;

    public static final int cell_device_list_state_text_size = 0x7f080035;

    public static final int cell_instruction_icon_size = 0x7f080036;

    public static final int cell_instruction_text_size = 0x7f080037;

    public static final int cell_mail_account_list_margin = 0x7f080038;

    public static final int cell_mail_account_title_width = 0x7f080039;

    /**
     * The com_facebook_ entries share the single counter with the app's own names, taking 0x003a
     * to 0x0045 with no gap on either side.
     */
    public static final int com_facebook_loginview_compound_drawable_padding = 0x7f08003a;

    public static final int com_facebook_loginview_padding_bottom = 0x7f08003b;

    public static final int com_facebook_loginview_padding_left = 0x7f08003c;

    public static final int com_facebook_loginview_padding_right = 0x7f08003d;

    public static final int com_facebook_loginview_padding_top = 0x7f08003e;

    public static final int com_facebook_loginview_text_size = 0x7f08003f;

    public static final int com_facebook_picker_place_image_size = 0x7f080040;

    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f080041;

    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f080042;

    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f080043;

    public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080044;

    public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080045;

    public static final int home_arrow_height = 0x7f080046;

    public static final int home_arrow_width = 0x7f080047;

    public static final int home_header_height = 0x7f080048;

    public static final int home_menu_height = 0x7f080049;

    public static final int home_menu_icon_height = 0x7f08004a;

    public static final int home_menu_icon_width = 0x7f08004b;

    public static final int home_watch_button_height = 0x7f08004c;

    public static final int home_watch_button_width = 0x7f08004d;

    public static final int home_watch_height = 0x7f08004e;

    public static final int home_watch_width = 0x7f08004f;

    public static final int line_gray_height = 0x7f080050;

    public static final int map_delete_icon_height = 0x7f080051;

    public static final int map_delete_icon_width = 0x7f080052;

    public static final int map_fb_icon_height = 0x7f080053;

    public static final int map_fb_icon_width = 0x7f080054;

    public static final int nav_bar_height = 0x7f080055;

    public static final int nav_bar_margin_vertical = 0x7f080056;

    public static final int nav_bar_right_item_size = 0x7f080057;

    public static final int nav_header_textsize = 0x7f080058;

    public static final int proximity_btn_height = 0x7f080059;

    public static final int proximity_btn_width = 0x7f08005a;

    public static final int row_item_icon_height = 0x7f08005b;

    public static final int row_item_icon_width = 0x7f08005c;

    public static final int row_item_lock_height = 0x7f08005d;

    public static final int row_item_lock_width = 0x7f08005e;

    public static final int row_item_textsize = 0x7f08005f;

    public static final int section_header_textsize = 0x7f080060;

    /**
     * These three take 0x0061, 0x0062 and 0x0063 only because of their declaration order. The
     * values say nothing about the sizes the names stand for.
     */
    public static final int spacing_normal = 0x7f080061;

    public static final int spacing_small = 0x7f080062;

    public static final int spacing_ss = 0x7f080063;

    public static final int tabbar_button_height = 0x7f080064;

    public static final int tabbar_button_width = 0x7f080065;

    /**
     * Name order ends at tabbar_height with 0x0066. The two fields after it break name order but
     * keep the counter going.
     */
    public static final int tabbar_height = 0x7f080066;

    /**
     * This field sits after tabbar_height, outside name order, yet still takes the next number,
     * 0x0067. The counter and declaration order therefore agree for every field in this class.
     */
    public static final int com_facebook_picker_divider_width = 0x7f080067;

    /**
     * This is the highest value, 0x0068, which makes 105 fields with low halves 0x0000 to 0x0068
     * and no gaps. The next field added would take 0x0069.
     */
    public static final int mail_account_cell_vertical_padding = 0x7f080068;
}
