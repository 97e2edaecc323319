package com.drabeza.kiwi.sdk.provider.purchase.sbs;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f010020;
        public static final int adSizes = 0x7f010021;
        public static final int adUnitId = 0x7f010022;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f0e003d;
        public static final int common_signin_btn_dark_text_default = 0x7f0e003e;
        public static final int common_signin_btn_dark_text_disabled = 0x7f0e003f;
        public static final int common_signin_btn_dark_text_focused = 0x7f0e0040;
        public static final int common_signin_btn_dark_text_pressed = 0x7f0e0041;
        public static final int common_signin_btn_default_background = 0x7f0e0042;
        public static final int common_signin_btn_light_text_default = 0x7f0e0043;
        public static final int common_signin_btn_light_text_disabled = 0x7f0e0044;
        public static final int common_signin_btn_light_text_focused = 0x7f0e0045;
        public static final int common_signin_btn_light_text_pressed = 0x7f0e0046;
        public static final int common_signin_btn_text_dark = 0x7f0e00c5;
        public static final int common_signin_btn_text_light = 0x7f0e00c6;
    }
    public static final class drawable {
        public static final int common_signin_btn_icon_dark = 0x7f0200ad;
        public static final int common_signin_btn_icon_disabled_dark = 0x7f0200ae;
        public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f0200af;
        public static final int common_signin_btn_icon_disabled_focus_light = 0x7f0200b0;
        public static final int common_signin_btn_icon_disabled_light = 0x7f0200b1;
        public static final int common_signin_btn_icon_focus_dark = 0x7f0200b2;
        public static final int common_signin_btn_icon_focus_light = 0x7f0200b3;
        public static final int common_signin_btn_icon_light = 0x7f0200b4;
        public static final int common_signin_btn_icon_normal_dark = 0x7f0200b5;
        public static final int common_signin_btn_icon_normal_light = 0x7f0200b6;
        public static final int common_signin_btn_icon_pressed_dark = 0x7f0200b7;
        public static final int common_signin_btn_icon_pressed_light = 0x7f0200b8;
        public static final int common_signin_btn_text_dark = 0x7f0200b9;
        public static final int common_signin_btn_text_disabled_dark = 0x7f0200ba;
        public static final int common_signin_btn_text_disabled_focus_dark = 0x7f0200bb;
        public static final int common_signin_btn_text_disabled_focus_light = 0x7f0200bc;
        public static final int common_signin_btn_text_disabled_light = 0x7f0200bd;
        public static final int common_signin_btn_text_focus_dark = 0x7f0200be;
        public static final int common_signin_btn_text_focus_light = 0x7f0200bf;
        public static final int common_signin_btn_text_light = 0x7f0200c0;
        public static final int common_signin_btn_text_normal_dark = 0x7f0200c1;
        public static final int common_signin_btn_text_normal_light = 0x7f0200c2;
        public static final int common_signin_btn_text_pressed_dark = 0x7f0200c3;
        public static final int common_signin_btn_text_pressed_light = 0x7f0200c4;
    }
    public static final class id {
        public static final int none = 0x7f0f0010;
        public static final int normal = 0x7f0f000c;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0c0009;
    }
    public static final class raw {
        public static final int feedback_v1 = 0x7f07000d;
    }
    public static final class string {
        public static final int common_google_play_services_enable_button = 0x7f080018;
        public static final int common_google_play_services_enable_text = 0x7f080019;
        public static final int common_google_play_services_enable_title = 0x7f08001a;
        public static final int common_google_play_services_install_button = 0x7f08001c;
        public static final int common_google_play_services_install_text_phone = 0x7f08001d;
        public static final int common_google_play_services_install_text_tablet = 0x7f08001e;
        public static final int common_google_play_services_install_title = 0x7f08001f;
        public static final int common_google_play_services_invalid_account_text = 0x7f080020;
        public static final int common_google_play_services_invalid_account_title = 0x7f080021;
        public static final int common_google_play_services_network_error_text = 0x7f080023;
        public static final int common_google_play_services_network_error_title = 0x7f080024;
        public static final int common_google_play_services_unknown_issue = 0x7f080029;
        public static final int common_google_play_services_unsupported_text = 0x7f08002a;
        public static final int common_google_play_services_unsupported_title = 0x7f08002b;
        public static final int common_google_play_services_update_button = 0x7f08002c;
        public static final int common_google_play_services_update_text = 0x7f08002d;
        public static final int common_google_play_services_update_title = 0x7f08002e;
        public static final int common_signin_button_text = 0x7f0800b2;
        public static final int common_signin_button_text_long = 0x7f0800b3;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f010020, 0x7f010021, 0x7f010022 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
    }
}
