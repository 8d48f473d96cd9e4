/*
 * Collects colour identifiers as int constants in one final class, which other code reads through
 * static field access. Every value has the high half 0x7f06 and its own low half. The 38 fields
 * use each low half from 0x0000 to 0x0025 exactly once, though not in declaration order. These are
 * static final ints with constant initialisers, so the compiler copies them into any class that
 * reads them, and a changed value reaches that class only after it is recompiled.
 */
package hk.teldato.swedawatch;

public final class ColorResources {
	
    /**
     * The first three fields take low halves 0x0000 to 0x0002, and the counter then runs on by one
     * per field until the pair further down.
     */
    public static final int alarm_list_selected_text = 0x7f060000;
    public static final int alarm_list_style1_shortexp = 0x7f060001;
    public static final int alarm_list_style2_shortexp = 0x7f060002;

    // com.facebook.android library colors
    public static final int com_facebook_blue = 0x7f060003;
    public static final int com_facebook_loginview_text_color = 0x7f060004;
    public static final int com_facebook_picker_search_bar_background = 0x7f060005;
	public static final int com_facebook_picker_search_bar_text = 0x7f060006;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f060007;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f060008;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f060009;

    // com.google.android.gms library colors
    public static final int common_action_bar_splitter = 0x7f06000a;
    public static final int common_signin_btn_dark_text_default = 0x7f06000b;
    public static final int common_signin_btn_dark_text_disabled = 0x7f06000c;
    public static final int common_signin_btn_dark_text_focused = 0x7f06000d;
    public static final int common_signin_btn_dark_text_pressed = 0x7f06000e;
    public static final int common_signin_btn_default_background = 0x7f06000f;
    public static final int common_signin_btn_light_text_default = 0x7f060010;
    public static final int common_signin_btn_light_text_disabled = 0x7f060011;
    public static final int common_signin_btn_light_text_focused = 0x7f060012;
    public static final int common_signin_btn_light_text_pressed = 0x7f060013;
    /**
     * This pair jumps to 0x0022 and 0x0023, while the next field resumes at 0x0014. A new field
     * needs an unused low half, which is now 0x0026, to keep every value distinct. The same two
     * names exist in DrawableResources with other values, for example 0x7f020069 for the dark one.
     */
    public static final int common_signin_btn_text_dark = 0x7f060022;
    public static final int common_signin_btn_text_light = 0x7f060023;

    public static final int list_style_2_color = 0x7f060014;

    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f060015;
    public static final int wallet_bright_foreground_holo_dark = 0x7f060016;
    public static final int wallet_bright_foreground_holo_light = 0x7f060017;
    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f060018;
    public static final int wallet_dim_foreground_holo_dark = 0x7f060019;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f06001a;
    public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f06001b;
    public static final int wallet_highlighted_text_holo_dark = 0x7f06001c;
    public static final int wallet_highlighted_text_holo_light = 0x7f06001d;
    public static final int wallet_hint_foreground_holo_dark = 0x7f06001e;
    public static final int wallet_hint_foreground_holo_light = 0x7f06001f;
    public static final int wallet_holo_blue_light = 0x7f060020;
    public static final int wallet_link_text_light = 0x7f060021;
    /**
     * The wallet run skips from 0x0021 to 0x0024 here because the signin pair above already took
     * 0x0022 and 0x0023.
     */
    public static final int wallet_primary_text_holo_light = 0x7f060024;
    public static final int wallet_secondary_text_holo_dark = 0x7f060025;
}
