package com.ixrerix.widget;

public final class R {
    public static final class attr {
        public static final int dropDownSpinnerStyle = 0x7f0101d6;
        public static final int spinnerStyle = 0x7f0100ae;
    }
    public static final class drawable {
        public static final int list_focused_holo = 0x7f02019c;
        public static final int list_longpressed_holo = 0x7f02019d;
        public static final int list_pressed_holo_dark = 0x7f02019e;
        public static final int list_pressed_holo_light = 0x7f02019f;
        public static final int list_selector_background = 0x7f0201a0;
        public static final int list_selector_background_disabled = 0x7f0201a1;
        public static final int list_selector_background_disabled_light = 0x7f0201a2;
        public static final int list_selector_background_focus = 0x7f0201a3;
        public static final int list_selector_background_focused_light = 0x7f0201a4;
        public static final int list_selector_background_light = 0x7f0201a5;
        public static final int list_selector_background_longpress = 0x7f0201a6;
        public static final int list_selector_background_longpress_light = 0x7f0201a7;
        public static final int list_selector_background_pressed = 0x7f0201a8;
        public static final int list_selector_background_pressed_light = 0x7f0201a9;
        public static final int list_selector_background_transition = 0x7f0201aa;
        public static final int list_selector_background_transition_holo_dark = 0x7f0201ab;
        public static final int list_selector_background_transition_holo_light = 0x7f0201ac;
        public static final int list_selector_background_transition_light = 0x7f0201ad;
        public static final int list_selector_disabled_holo_dark = 0x7f0201ae;
        public static final int list_selector_disabled_holo_light = 0x7f0201af;
        public static final int list_selector_holo_dark = 0x7f0201b0;
        public static final int list_selector_holo_light = 0x7f0201b1;
        public static final int spinner_ab_default_holo_dark = 0x7f020236;
        public static final int spinner_ab_default_holo_light = 0x7f020237;
        public static final int spinner_ab_disabled_holo_dark = 0x7f020238;
        public static final int spinner_ab_disabled_holo_light = 0x7f020239;
        public static final int spinner_ab_focused_holo_dark = 0x7f02023a;
        public static final int spinner_ab_focused_holo_light = 0x7f02023b;
        public static final int spinner_ab_holo_dark = 0x7f02023c;
        public static final int spinner_ab_holo_light = 0x7f02023d;
        public static final int spinner_ab_pressed_holo_dark = 0x7f02023e;
        public static final int spinner_ab_pressed_holo_light = 0x7f02023f;
        public static final int spinner_background = 0x7f020240;
        public static final int spinner_background_holo_dark = 0x7f020241;
        public static final int spinner_background_holo_light = 0x7f020242;
        public static final int spinner_default_holo_dark = 0x7f020243;
        public static final int spinner_default_holo_light = 0x7f020244;
        public static final int spinner_disabled_holo_dark = 0x7f020245;
        public static final int spinner_disabled_holo_light = 0x7f020246;
        public static final int spinner_dropdown_background = 0x7f020247;
        public static final int spinner_dropdown_background_down = 0x7f020248;
        public static final int spinner_dropdown_background_up = 0x7f020249;
        public static final int spinner_focused_holo_dark = 0x7f02024a;
        public static final int spinner_focused_holo_light = 0x7f02024b;
        public static final int spinner_normal = 0x7f02024c;
        public static final int spinner_press = 0x7f02024d;
        public static final int spinner_pressed_holo_dark = 0x7f02024e;
        public static final int spinner_pressed_holo_light = 0x7f02024f;
        public static final int spinner_select = 0x7f020250;
    }
    public static final class style {
        public static final int Theme = 0x7f0b011f;
        public static final int Theme_Holo = 0x7f0b0135;
        public static final int Theme_Holo_Light = 0x7f0b0136;
        public static final int Widget = 0x7f0b0149;
        public static final int Widget_Holo_Light_Spinner = 0x7f0b019b;
        public static final int Widget_Holo_Light_Spinner_DropDown = 0x7f0b019c;
        public static final int Widget_Holo_Spinner = 0x7f0b019d;
        public static final int Widget_Holo_Spinner_DropDown = 0x7f0b019e;
        public static final int Widget_Spinner = 0x7f0b01a1;
        public static final int Widget_Spinner_DropDown = 0x7f0b01a2;
    }
    public static final class styleable {
        public static final int[] Theme = { 0x7f0100ae, 0x7f0101d6 };
        public static final int Theme_dropDownSpinnerStyle = 1;
        public static final int Theme_spinnerStyle = 0;
    }
}
