/*
 * Lists drawable identifiers as int constants in one final class, which other code reads through
 * static field access. Every value has the high half 0x7f02, and the 197 low halves cover 0x0000
 * to 0x00c4 once each. They run in declaration order except for one entry,
 * com_facebook_picker_default_separator_color, which holds the top value 0x00c4 while it sits
 * among the 0x004c range. Some names also appear in ColorResources with other values there, such
 * as common_signin_btn_text_dark, so the class a reference names decides which number it gets. As
 * compile-time constants, the values are copied into reading classes when those classes are
 * compiled.
 */
package hk.teldato.swedawatch;

/**
 * The class is final with no declared constructor, so the language gives it a public no-argument
 * one. Every field is static, so an instance carries nothing.
 */
public final class DrawableResources {

    /**
     * The counter starts here at 0x0000. Up to com_facebook_logo, each field's low half equals its
     * zero-based position in the class.
     */
    public static final int alarm_add_btn = 0x7f020000;

    public static final int alarm_btn = 0x7f020001;

    public static final int alarm_btn_bg = 0x7f020002;

    /**
     * The alarm button variants take six consecutive values, 0x0003 to 0x0008, in name order: off,
     * off_long, off_short, on, on_long, on_short. The on forms are the off forms plus three only
     * because of this ordering.
     */
    public static final int alarm_btn_off = 0x7f020003;

    public static final int alarm_btn_off_long = 0x7f020004;

    public static final int alarm_btn_off_short = 0x7f020005;

    public static final int alarm_btn_on = 0x7f020006;

    public static final int alarm_btn_on_long = 0x7f020007;

    public static final int alarm_btn_on_short = 0x7f020008;

    public static final int alarm_btn_red = 0x7f020009;

    public static final int alert_sound = 0x7f02000a;

    public static final int alert_vibrate = 0x7f02000b;

    public static final int alertlist = 0x7f02000c;

    public static final int alertlist_alarm = 0x7f02000d;

    public static final int alertlist_bar = 0x7f02000e;

    public static final int alertlist_battery = 0x7f02000f;

    public static final int alertlist_calendar = 0x7f020010;

    public static final int alertlist_email = 0x7f020011;

    public static final int alertlist_facebook = 0x7f020012;

    public static final int alertlist_incoming_call = 0x7f020013;

    public static final int alertlist_instagram = 0x7f020014;

    public static final int alertlist_missed_call = 0x7f020015;

    public static final int alertlist_phone = 0x7f020016;

    public static final int alertlist_pin = 0x7f020017;

    public static final int alertlist_proximity = 0x7f020018;

    public static final int alertlist_sms = 0x7f020019;

    public static final int alertlist_twitter = 0x7f02001a;

    public static final int alertlist_watch = 0x7f02001b;

    public static final int alertlist_wechat = 0x7f02001c;

    public static final int alertlist_whatsapp = 0x7f02001d;

    public static final int arrow = 0x7f02001e;

    public static final int arrow_down = 0x7f02001f;

    public static final int arrow_up = 0x7f020020;

    public static final int bar = 0x7f020021;

    /**
     * The numbers in these names sort as text, so battery_100 holds 0x0023 between battery_0 at
     * 0x0022 and battery_30 at 0x0024. A battery level has to be mapped to one of these by name;
     * adding an offset to battery_0 will not give the matching level.
     */
    public static final int battery_0 = 0x7f020022;

    public static final int battery_100 = 0x7f020023;

    public static final int battery_30 = 0x7f020024;

    public static final int battery_60 = 0x7f020025;

    public static final int blue = 0x7f020026;

    public static final int bluebar = 0x7f020027;

    public static final int bluetooth = 0x7f020028;

    public static final int bluetooth_alert = 0x7f020029;

    public static final int bluetooth_icon_i = 0x7f02002a;

    public static final int bluetooth_off = 0x7f02002b;

    public static final int bluetooth_on = 0x7f02002c;

    public static final int bluetooth_question = 0x7f02002d;

    public static final int brown = 0x7f02002e;

    public static final int bubble_blue = 0x7f02002f;

    public static final int bubble_green = 0x7f020030;

    public static final int bubble_orange = 0x7f020031;

    public static final int bubble_purple = 0x7f020032;

    public static final int bubble_red = 0x7f020033;

    public static final int bubble_white = 0x7f020034;

    public static final int button_alarm_setting_tab = 0x7f020035;

    public static final int camera_flash_auto = 0x7f020036;

    public static final int camera_flash_off = 0x7f020037;

    public static final int camera_flash_on = 0x7f020038;

    public static final int camera_icon = 0x7f020039;

    public static final int camera_photo = 0x7f02003a;

    public static final int camera_toggle = 0x7f02003b;

    public static final int camera_video = 0x7f02003c;

    /**
     * The com_facebook_ drawables keep the shared counter from 0x003d onward. The app's own names
     * and the library-prefixed names are not split into separate ranges.
     */
    public static final int com_facebook_button_blue = 0x7f02003d;

    public static final int com_facebook_button_blue_focused = 0x7f02003e;

    public static final int com_facebook_button_blue_normal = 0x7f02003f;

    public static final int com_facebook_button_blue_pressed = 0x7f020040;

    public static final int com_facebook_button_check = 0x7f020041;

    public static final int com_facebook_button_check_off = 0x7f020042;

    public static final int com_facebook_button_check_on = 0x7f020043;

    public static final int com_facebook_button_grey_focused = 0x7f020044;

    public static final int com_facebook_button_grey_normal = 0x7f020045;

    public static final int com_facebook_button_grey_pressed = 0x7f020046;

    public static final int com_facebook_close = 0x7f020047;

    public static final int com_facebook_inverse_icon = 0x7f020048;

    public static final int com_facebook_list_divider = 0x7f020049;

    public static final int com_facebook_list_section_header_background = 0x7f02004a;

    public static final int com_facebook_loginbutton_silver = 0x7f02004b;

    /**
     * This field, com_facebook_logo, holds 0x004c, the last value before the sequence is broken by
     * the next field.
     */
    public static final int com_facebook_logo = 0x7f02004c;

    /**
     * This field holds 0x00c4, the highest value in the class, rather than the 0x004d its position
     * would suggest. It carries the 0x7f02 prefix of this class, not the 0x7f06 prefix of
     * ColorResources, despite the word color in its name.
     */
    public static final int com_facebook_picker_default_separator_color = 0x7f0200c4;

    /**
     * The counter resumes at 0x004d here. From this field to the end, each low half is one less
     * than the zero-based position; for example, this field is at position 78 and holds 0x004d,
     * which is 77.
     */
    public static final int com_facebook_picker_item_background = 0x7f02004d;

    public static final int com_facebook_picker_list_focused = 0x7f02004e;

    public static final int com_facebook_picker_list_longpressed = 0x7f02004f;

    public static final int com_facebook_picker_list_pressed = 0x7f020050;

    public static final int com_facebook_picker_list_selector = 0x7f020051;

    public static final int com_facebook_picker_list_selector_background_transition = 0x7f020052;

    public static final int com_facebook_picker_list_selector_disabled = 0x7f020053;

    public static final int com_facebook_picker_magnifier = 0x7f020054;

    public static final int com_facebook_picker_top_button = 0x7f020055;

    public static final int com_facebook_place_default_icon = 0x7f020056;

    public static final int com_facebook_profile_default_icon = 0x7f020057;

    public static final int com_facebook_profile_picture_blank_portrait = 0x7f020058;

    public static final int com_facebook_profile_picture_blank_square = 0x7f020059;

    public static final int com_facebook_top_background = 0x7f02005a;

    public static final int com_facebook_top_button = 0x7f02005b;

    public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02005c;

    /**
     * These common_signin_btn_ drawables run from 0x005d to 0x0074. A few of their names match
     * colour constants whose values carry 0x7f06 instead.
     */
    public static final int common_signin_btn_icon_dark = 0x7f02005d;

    public static final int common_signin_btn_icon_disabled_dark = 0x7f02005e;

    public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f02005f;

    public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020060;

    public static final int common_signin_btn_icon_disabled_light = 0x7f020061;

    public static final int common_signin_btn_icon_focus_dark = 0x7f020062;

    public static final int common_signin_btn_icon_focus_light = 0x7f020063;

    public static final int common_signin_btn_icon_light = 0x7f020064;

    public static final int common_signin_btn_icon_normal_dark = 0x7f020065;

    public static final int common_signin_btn_icon_normal_light = 0x7f020066;

    public static final int common_signin_btn_icon_pressed_dark = 0x7f020067;

    public static final int common_signin_btn_icon_pressed_light = 0x7f020068;

    /**
     * The same name in ColorResources holds 0x7f060022, so a reference to
     * common_signin_btn_text_dark gets a different number depending on which class it names.
     */
    public static final int common_signin_btn_text_dark = 0x7f020069;

    public static final int common_signin_btn_text_disabled_dark = 0x7f02006a;

    public static final int common_signin_btn_text_disabled_focus_dark = 0x7f02006b;

    public static final int common_signin_btn_text_disabled_focus_light = 0x7f02006c;

    public static final int common_signin_btn_text_disabled_light = 0x7f02006d;

    public static final int common_signin_btn_text_focus_dark = 0x7f02006e;

    public static final int common_signin_btn_text_focus_light = 0x7f02006f;

    public static final int common_signin_btn_text_light = 0x7f020070;

    public static final int common_signin_btn_text_normal_dark = 0x7f020071;

    public static final int common_signin_btn_text_normal_light = 0x7f020072;

    public static final int common_signin_btn_text_pressed_dark = 0x7f020073;

    public static final int common_signin_btn_text_pressed_light = 0x7f020074;

    public static final int discard = 0x7f020075;

    public static final int events_alert_icon = 0x7f020076;

    public static final int events_arrow = 0x7f020077;

    public static final int events_calendar = 0x7f020078;

    public static final int events_email = 0x7f020079;

    public static final int events_facebook = 0x7f02007a;

    /**
     * Names here are used exactly as spelled. A reference has to match the spelling of the field,
     * or it will not compile.
     */
    public static final int events_incomming_call = 0x7f02007b;

    public static final int events_instagram = 0x7f02007c;

    public static final int events_low_battary = 0x7f02007d;

    public static final int events_missed_call = 0x7f02007e;

    public static final int events_sms = 0x7f02007f;

    public static final int events_twitter = 0x7f020080;

    public static final int events_wechat = 0x7f020081;

    public static final int events_whatsapp = 0x7f020082;

    public static final int front = 0x7f020083;

    public static final int green = 0x7f020084;

    public static final int greenbar = 0x7f020085;

    /**
     * The value 0x00c4 is still unused at this point in declaration order, because the separator
     * entry above already claimed it.
     */
    public static final int ic_launcher = 0x7f020086;

    public static final int ic_plusone_medium_off_client = 0x7f020087;

    public static final int ic_plusone_small_off_client = 0x7f020088;

    public static final int ic_plusone_standard_off_client = 0x7f020089;

    public static final int ic_plusone_tall_off_client = 0x7f02008a;

    public static final int icon_bluetooth = 0x7f02008b;

    public static final int icon_facebook_checkin = 0x7f02008c;

    public static final int icon_light = 0x7f02008d;

    public static final int icon_sound = 0x7f02008e;

    public static final int icon_vibrate = 0x7f02008f;

    public static final int light_off = 0x7f020090;

    public static final int light_on = 0x7f020091;

    public static final int line_dark = 0x7f020092;

    public static final int line_gray = 0x7f020093;

    public static final int line_orange = 0x7f020094;

    public static final int list_style_1 = 0x7f020095;

    public static final int list_style_2 = 0x7f020096;

    public static final int lock = 0x7f020097;

    public static final int map_discard = 0x7f020098;

    public static final int map_facebook = 0x7f020099;

    public static final int map_facebook_gray = 0x7f02009a;

    public static final int map_pin = 0x7f02009b;

    public static final int menu = 0x7f02009c;

    public static final int nav_background_wheat = 0x7f02009d;

    public static final int note_paper = 0x7f02009e;

    public static final int orange = 0x7f02009f;

    public static final int orangebar = 0x7f0200a0;

    public static final int photo_selected = 0x7f0200a1;

    public static final int photo_unselected = 0x7f0200a2;

    public static final int powered_by_google_dark = 0x7f0200a3;

    public static final int powered_by_google_light = 0x7f0200a4;

    public static final int proximity_btn = 0x7f0200a5;

    public static final int proximity_find_watch = 0x7f0200a6;

    public static final int purple = 0x7f0200a7;

    public static final int red = 0x7f0200a8;

    public static final int redbar = 0x7f0200a9;

    /**
     * The four ref_bg entries are consecutive, 0x00aa to 0x00ad, and their digit suffixes follow
     * the same order as the values.
     */
    public static final int ref_bg1 = 0x7f0200aa;

    public static final int ref_bg2 = 0x7f0200ab;

    public static final int ref_bg3 = 0x7f0200ac;

    public static final int ref_bg4 = 0x7f0200ad;

    public static final int sound_off = 0x7f0200ae;

    public static final int sound_on = 0x7f0200af;

    /**
     * Each tab has a base, off and on entry at three consecutive values, for example tab_camera at
     * 0x00b0, tab_camera_off at 0x00b1 and tab_camera_on at 0x00b2. The same pattern holds for the
     * map, search and watch tabs up to 0x00bb.
     */
    public static final int tab_camera = 0x7f0200b0;

    public static final int tab_camera_off = 0x7f0200b1;

    public static final int tab_camera_on = 0x7f0200b2;

    public static final int tab_map = 0x7f0200b3;

    public static final int tab_map_off = 0x7f0200b4;

    public static final int tab_map_on = 0x7f0200b5;

    public static final int tab_search = 0x7f0200b6;

    public static final int tab_search_off = 0x7f0200b7;

    public static final int tab_search_on = 0x7f0200b8;

    public static final int tab_watch = 0x7f0200b9;

    public static final int tab_watch_off = 0x7f0200ba;

    public static final int tab_watch_on = 0x7f0200bb;

    /**
     * These names also sort as text: timer0sec holds 0x00bc, timer10sec holds 0x00bd and timer2sec
     * holds 0x00be. The values do not follow the number of seconds in the names.
     */
    public static final int timer0sec = 0x7f0200bc;

    public static final int timer10sec = 0x7f0200bd;

    public static final int timer2sec = 0x7f0200be;

    public static final int vibrate_off = 0x7f0200bf;

    public static final int vibrate_on = 0x7f0200c0;

    public static final int video_selected = 0x7f0200c1;

    public static final int video_unselected = 0x7f0200c2;

    /**
     * This is the last field in declaration order, with 0x00c3. The class's highest value, 0x00c4,
     * sits earlier, so a new field would take 0x00c5.
     */
    public static final int watch_bg = 0x7f0200c3;
}
