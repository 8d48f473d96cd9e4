/*
 * Holds 200 named int constants, each set by a literal, with no methods or state, for other
 * classes to read by name. As static final primitives with constant initialisers they are
 * compile-time constants, so javac copies each value into every class that reads it, and a value
 * edited here reaches those classes only when they are rebuilt. Names are declared in ASCII order,
 * upper-case before lower-case, while values run from 2131165184 (none) to 2131165383
 * (action_settings) in a different order, so neighbours in the list are usually not neighbours in
 * value.
 */
package hk.teldato.swedawatch;

/* View id constants used by the layout resources. */
public final class IdResources {
    /**
     * Alarm_TabWidget (2131165338) and Alarm_FrameContainer (2131165342) bracket Button_Schedule,
     * Button_Timer and Button_Daily at 339 to 341, so these five ids form one consecutive run of
     * values although their names sort apart.
     */
    public final static int Alarm_FrameContainer = 2131165342;
    public final static int Alarm_TabWidget = 2131165338;
    /**
     * Button, Switch, List and the bare Post, Call, Message and Chat are separate constants from
     * the prefixed names beside them; Post is 2131165207 while Button_Post is 2131165364, so
     * choosing the wrong one of such a pair still compiles but yields a different id.
     */
    public final static int Button = 2131165278;
    public final static int Button_AlertList = 2131165371;
    public final static int Button_Call = 2131165363;
    public final static int Button_CameraFragment = 2131165235;
    public final static int Button_Chat = 2131165362;
    public final static int Button_CheckIn = 2131165305;
    public final static int Button_ConnectionCancel = 2131165303;
    public final static int Button_Daily = 2131165341;
    public final static int Button_Debug = 2131165365;
    public final static int Button_Delete = 2131165265;
    public final static int Button_DeleteAccount = 2131165229;
    public final static int Button_DeletePin = 2131165335;
    public final static int Button_DropPin = 2131165334;
    public final static int Button_Facebook = 2131165333;
    public final static int Button_FindWatch = 2131165343;
    public final static int Button_Help = 2131165373;
    public final static int Button_MapFragment = 2131165234;
    public final static int Button_Message = 2131165361;
    public final static int Button_Pair = 2131165269;
    public final static int Button_Post = 2131165364;
    public final static int Button_ProximityFragment = 2131165233;
    public final static int Button_Row2 = 2131165370;
    public final static int Button_Save = 2131165314;
    public final static int Button_Schedule = 2131165339;
    public final static int Button_Sort = 2131165266;
    public final static int Button_Start = 2131165316;
    public final static int Button_Timer = 2131165340;
    /**
     * Button_WatchFragment, Button_ProximityFragment, Button_MapFragment and Button_CameraFragment
     * take 2131165232 to 2131165235 in that order, right after TabWidget and TabTopLine at 230 and
     * 231, which is the reverse of their order in this list.
     */
    public final static int Button_WatchFragment = 2131165232;
    public final static int Call = 2131165208;
    public final static int Cell_Day = 2131165315;
    public final static int Cell_Name = 2131165311;
    public final static int Cell_Repeat = 2131165313;
    public final static int Cell_Time = 2131165312;
    public final static int Chat = 2131165210;
    public final static int CheckBox = 2131165253;
    /**
     * The weekday check boxes run Sunday first in steps of one, so CheckBox_Sun plus a day index
     * from 0 to 6 gives the matching day, e.g. 2131165255 + 3 = 2131165258 = CheckBox_Wed, and
     * CheckBox_Sat is 2131165261.
     */
    public final static int CheckBox_Fri = 2131165260;
    public final static int CheckBox_Mon = 2131165256;
    public final static int CheckBox_Sat = 2131165261;
    public final static int CheckBox_Sun = 2131165255;
    public final static int CheckBox_Thur = 2131165259;
    public final static int CheckBox_Tue = 2131165257;
    public final static int CheckBox_Wed = 2131165258;
    public final static int Container_AlarmContent = 2131165238;
    public final static int Container_CameraPreview = 2131165318;
    public final static int Description = 2131165264;
    public final static int DetailText = 2131165279;
    public final static int DeviceList = 2131165212;
    public final static int EditText_Hostname = 2131165223;
    public final static int EditText_Password = 2131165220;
    public final static int EditText_Port = 2131165226;
    public final static int EditText_Username = 2131165217;
    public final static int FrameContainer = 2131165213;
    /**
     * The bare day names follow the same Sunday-first pattern from Sun at 2131165242 to Sat at
     * 2131165248, e.g. Sun + 5 = 2131165247 = Fri.
     */
    public final static int Fri = 2131165247;
    public final static int Icon = 2131165263;
    public final static int Image_Battery = 2131165372;
    public final static int Image_Icon = 2131165273;
    public final static int Image_Thumbnail = 2131165331;
    /**
     * The Indicator ids fill 2131165350 to 2131165358 together with Text_Far, Seekbar and
     * Text_Rssi, beginning with Indicator_Watch at 350 and ending with Text_Rssi at 358.
     */
    public final static int Indicator_Image_Watch = 2131165357;
    public final static int Indicator_Image_You = 2131165354;
    public final static int Indicator_Text_Watch = 2131165356;
    public final static int Indicator_Text_You = 2131165355;
    public final static int Indicator_Watch = 2131165350;
    public final static int Indicator_You = 2131165353;
    public final static int Layout_RecordTime = 2131165327;
    public final static int LeftMargin = 2131165236;
    public final static int List = 2131165317;
    public final static int MapContainer = 2131165336;
    public final static int Message = 2131165209;
    public final static int Mon = 2131165243;
    public final static int NumberPicker_Minute = 2131165308;
    public final static int NumberPicker_Second = 2131165309;
    public final static int PlaceList = 2131165307;
    public final static int Post = 2131165207;
    public final static int ProgressBar_Connection = 2131165301;
    public final static int RefreshCal = 2131165211;
    /**
     * Row1 to Row5 step by three, from 2131165215 to 2131165227, and the gaps hold title1 to
     * title4 and the EditText ids, e.g. Row1 215, title1 216, EditText_Username 217, Row2 218;
     * Row5 at 227 is followed by Switch_SSL at 228 instead of a title.
     */
    public final static int Row1 = 2131165215;
    public final static int Row2 = 2131165218;
    public final static int Row3 = 2131165221;
    public final static int Row4 = 2131165224;
    public final static int Row5 = 2131165227;
    public final static int Row_Alerts = 2131165344;
    public final static int Row_Distance = 2131165347;
    public final static int Row_Setting = 2131165346;
    public final static int Sat = 2131165248;
    public final static int Seekbar = 2131165352;
    public final static int Sun = 2131165242;
    public final static int Switch = 2131165277;
    public final static int Switch_AlarmEnable = 2131165310;
    public final static int Switch_ProximityAlert = 2131165345;
    public final static int Switch_SSL = 2131165228;
    public final static int TabTopLine = 2131165231;
    public final static int TabWidget = 2131165230;
    public final static int TextField = 2131165274;
    public final static int Text_AlertNumber = 2131165374;
    public final static int Text_Category = 2131165272;
    public final static int Text_ConnectionState = 2131165302;
    public final static int Text_Content = 2131165252;
    public final static int Text_CountDown = 2131165330;
    public final static int Text_Date = 2131165249;
    public final static int Text_Day = 2131165254;
    public final static int Text_Description = 2131165276;
    public final static int Text_DeviceInfo = 2131165268;
    public final static int Text_DeviceState = 2131165270;
    public final static int Text_Distance = 2131165348;
    public final static int Text_Far = 2131165351;
    public final static int Text_LetterForAlarmType = 2131165237;
    public final static int Text_MailAddress = 2131165275;
    public final static int Text_Message = 2131165306;
    public final static int Text_Name = 2131165240;
    public final static int Text_Near = 2131165349;
    public final static int Text_Place = 2131165271;
    public final static int Text_RecordTime = 2131165329;
    public final static int Text_Repeat = 2131165250;
    public final static int Text_Rssi = 2131165358;
    public final static int Text_Static_Recording = 2131165328;
    public final static int Text_Time = 2131165241;
    public final static int Text_Title = 2131165251;
    public final static int Text_ZoomLevel = 2131165319;
    public final static int Thur = 2131165246;
    public final static int Title = 2131165262;
    public final static int TitleBar = 2131165332;
    /**
     * Toggle_Sound, Toggle_Light, Toggle_Vibration and Toggle_DeviceList are consecutive from
     * 2131165366 in that order, not in the order they are declared here.
     */
    public final static int Toggle_DeviceList = 2131165369;
    public final static int Toggle_Light = 2131165367;
    public final static int Toggle_Sound = 2131165366;
    public final static int Toggle_Vibration = 2131165368;
    public final static int Tue = 2131165244;
    public final static int WatchLayout = 2131165359;
    /**
     * In value order these run WatchSubTitleBar 2131165375, WatchSubTitle 376,
     * WatchSubTitleBarRightItem 377, WatchSubContent 378.
     */
    public final static int WatchSubContent = 2131165378;
    public final static int WatchSubTitle = 2131165376;
    public final static int WatchSubTitleBar = 2131165375;
    public final static int WatchSubTitleBarRightItem = 2131165377;
    public final static int Wed = 2131165245;
    /**
     * action_settings and done, at 2131165383 and 382, come straight after scanning_start,
     * scanning_stop and scanning_indicator at 379 to 381.
     */
    public final static int action_settings = 2131165383;
    public final static int book_now = 2131165200;
    public final static int buyButton = 2131165194;
    public final static int buy_now = 2131165199;
    public final static int buy_with_google = 2131165198;
    /**
     * The camera ids run camera_toolbar 2131165320, camera_flash 321, camera_timer 322,
     * camera_toggle 323, camera_capture 324, camera_photo 325, camera_video 326, and the values
     * continue through Layout_RecordTime, Text_Static_Recording and Text_RecordTime to
     * Text_CountDown at 330.
     */
    public final static int camera_capture = 2131165324;
    public final static int camera_flash = 2131165321;
    public final static int camera_photo = 2131165325;
    public final static int camera_timer = 2131165322;
    public final static int camera_toggle = 2131165323;
    public final static int camera_toolbar = 2131165320;
    public final static int camera_video = 2131165326;
    public final static int center = 2131165239;
    public final static int classic = 2131165201;

// Facebook
    public final static int com_facebook_login_activity_progress_bar = 2131165282;
    public final static int com_facebook_picker_activity_circle = 2131165281;
    public final static int com_facebook_picker_checkbox = 2131165284;
    public final static int com_facebook_picker_checkbox_stub = 2131165288;
    public final static int com_facebook_picker_divider = 2131165292;
    public final static int com_facebook_picker_done_button = 2131165291;
    public final static int com_facebook_picker_image = 2131165285;
    public final static int com_facebook_picker_list_section_header = 2131165289;
    public final static int com_facebook_picker_list_view = 2131165280;
    public final static int com_facebook_picker_profile_pic_stub = 2131165286;
    public final static int com_facebook_picker_row_activity_circle = 2131165283;
    public final static int com_facebook_picker_search_text = 2131165297;
    public final static int com_facebook_picker_title = 2131165287;
    public final static int com_facebook_picker_title_bar = 2131165294;
    public final static int com_facebook_picker_title_bar_stub = 2131165293;
    public final static int com_facebook_picker_top_bar = 2131165290;
    public final static int com_facebook_search_bar_view = 2131165296;
    public final static int com_facebook_usersettingsfragment_login_button = 2131165300;
    public final static int com_facebook_usersettingsfragment_logo_image = 2131165298;
    public final static int com_facebook_usersettingsfragment_profile_name = 2131165299;

    public final static int done = 2131165382;
    public final static int grayscale = 2131165202;
    public final static int holo_dark = 2131165189;
    public final static int holo_light = 2131165190;
    public final static int home_watch = 2131165360;
    public final static int hybrid = 2131165188;
    public final static int large = 2131165205;
    /**
     * map (2131165337) is a separate constant from MapContainer one below it at 336, which follows
     * Button_Facebook, Button_DropPin and Button_DeletePin at 333 to 335.
     */
    public final static int map = 2131165337;
    public final static int match_parent = 2131165196;
    public final static int middle = 2131165267;
    public final static int monochrome = 2131165203;
    /**
     * The 23 names from none to text fill 2131165184 to 2131165206 with no gap, mixed with names
     * such as holo_dark, sandbox, match_parent and buy_now.
     */
    public final static int none = 2131165184;
    public final static int normal = 2131165185;
    /**
     * picker_subtitle is declared among the lower-case names, outside the Facebook group, yet its
     * value 2131165295 lies between com_facebook_picker_title_bar at 294 and
     * com_facebook_search_bar_view at 296, so that heading does not cover every value in its span.
     */
    public final static int picker_subtitle = 2131165295;
    public final static int production = 2131165191;
    public final static int sandbox = 2131165192;
    public final static int satellite = 2131165186;
    public final static int scanning_indicator = 2131165381;
    public final static int scanning_start = 2131165379;
    public final static int scanning_stop = 2131165380;
    public final static int selectionDetails = 2131165195;
    public final static int small = 2131165204;
    public final static int strict_sandbox = 2131165193;
    public final static int terrain = 2131165187;
    public final static int text = 2131165206;
    /**
     * title (2131165304) and Title (2131165262) differ only in case, and both differ from
     * Text_Title (2131165251); Java names are case-sensitive, so each is its own constant.
     */
    public final static int title = 2131165304;
    public final static int title1 = 2131165216;
    public final static int title2 = 2131165219;
    public final static int title3 = 2131165222;
    public final static int title4 = 2131165225;
    public final static int viewPager = 2131165214;
    public final static int wrap_content = 2131165197;
}
