/*
 * Holds 55 layout constants whose values rise by exactly one down the list, from activity_debug at
 * 2130903040 to text_bubble at 2130903094, with names declared in ASCII order so that name order
 * and value order agree. As static final ints set by literals they are copied by javac into every
 * class that reads them, so a changed value reaches those classes only after they are rebuilt.
 */
package hk.teldato.swedawatch;

/* Layout resource constants. */
public final class LayoutResources {
    /**
     * Since each value is the previous one plus one, a constant's value follows from its position:
     * the declaration at index n, counting activity_debug as index 0, holds 2130903040 + n, e.g.
     * cell_alarm_list at index 5 holds 2130903045.
     */
    public static final int activity_debug = 2130903040;
    public static final int activity_device_picker = 2130903041;
    public static final int activity_help = 2130903042;
    public static final int activity_mail_account = 2130903043;
    public static final int activity_sw = 2130903044;
    public static final int cell_alarm_list = 2130903045;
    public static final int cell_alarm_list_daily = 2130903046;
    public static final int cell_alarm_list_schedule = 2130903047;
    public static final int cell_alarm_list_timer = 2130903048;
    public static final int cell_alarm_setting = 2130903049;
    public static final int cell_alarm_setting_weekday = 2130903050;
    public static final int cell_alert_list = 2130903051;
    public static final int cell_alert_list_header = 2130903052;
    public static final int cell_devicelist = 2130903053;
    public static final int cell_facebook_checkin_place = 2130903054;
    public static final int cell_instruction_list = 2130903055;
    public static final int cell_mail_account = 2130903056;
    public static final int cell_mail_account_list = 2130903057;
    public static final int cell_map_pin_popup = 2130903058;
    public static final int cell_switch_icon_button = 2130903059;

// Facebook
    public static final int com_facebook_friendpickerfragment = 2130903060;
    public static final int com_facebook_login_activity_layout = 2130903061;
    public static final int com_facebook_picker_activity_circle_row = 2130903062;
    public static final int com_facebook_picker_checkbox = 2130903063;
    public static final int com_facebook_picker_image = 2130903064;
    public static final int com_facebook_picker_list_row = 2130903065;
    public static final int com_facebook_picker_list_section_header = 2130903066;
    public static final int com_facebook_picker_search_box = 2130903067;
    public static final int com_facebook_picker_title_bar = 2130903068;
    public static final int com_facebook_picker_title_bar_stub = 2130903069;
    public static final int com_facebook_placepickerfragment = 2130903070;
    public static final int com_facebook_placepickerfragment_list_row = 2130903071;
    public static final int com_facebook_search_bar_layout = 2130903072;
    public static final int com_facebook_usersettingsfragment = 2130903073;

    public static final int dialog_connect_device = 2130903074;
    public static final int dialog_facebook_checkin = 2130903075;
    public static final int dialog_timer_time_picker = 2130903076;
    public static final int fragment_alarm_daily = 2130903077;
    public static final int fragment_alarm_schedule = 2130903078;
    public static final int fragment_alarm_timer = 2130903079;
    public static final int fragment_alert_list = 2130903080;
    public static final int fragment_call = 2130903081;
    public static final int fragment_camera = 2130903082;
    public static final int fragment_chat = 2130903083;
    public static final int fragment_map = 2130903084;
    public static final int fragment_message = 2130903085;
    public static final int fragment_message_alarm_list = 2130903086;
    public static final int fragment_message_alarm_setting = 2130903087;
    public static final int fragment_post = 2130903088;
    public static final int fragment_proximity = 2130903089;
    public static final int fragment_watch = 2130903090;
    public static final int fragment_watch_sub = 2130903091;
    public static final int header_row = 2130903092;
    public static final int progress_indicator = 2130903093;
    /**
     * text_bubble, at index 54, holds the largest value, 2130903040 + 54 = 2130903094.
     */
    public static final int text_bubble = 2130903094;
}
