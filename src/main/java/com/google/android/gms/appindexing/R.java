package com.google.android.gms.appindexing;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int buttonSize = 2130968667;
        public static final int circleCrop = 2130968704;
        public static final int colorScheme = 2130968728;
        public static final int imageAspectRatio = 2130968878;
        public static final int imageAspectRatioAdjust = 2130968879;
        public static final int scopeUris = 2130969001;

        private attr() {
        }
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131099856;
        public static final int common_google_signin_btn_text_dark = 2131099857;
        public static final int common_google_signin_btn_text_dark_default = 2131099858;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099859;
        public static final int common_google_signin_btn_text_dark_focused = 2131099860;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099861;
        public static final int common_google_signin_btn_text_light = 2131099862;
        public static final int common_google_signin_btn_text_light_default = 2131099863;
        public static final int common_google_signin_btn_text_light_disabled = 2131099864;
        public static final int common_google_signin_btn_text_light_focused = 2131099865;
        public static final int common_google_signin_btn_text_light_pressed = 2131099866;
        public static final int common_plus_signin_btn_text_dark = 2131099867;
        public static final int common_plus_signin_btn_text_dark_default = 2131099868;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131099869;
        public static final int common_plus_signin_btn_text_dark_focused = 2131099870;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131099871;
        public static final int common_plus_signin_btn_text_light = 2131099872;
        public static final int common_plus_signin_btn_text_light_default = 2131099873;
        public static final int common_plus_signin_btn_text_light_disabled = 2131099874;
        public static final int common_plus_signin_btn_text_light_focused = 2131099875;
        public static final int common_plus_signin_btn_text_light_pressed = 2131099876;

        private color() {
        }
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131230844;
        public static final int common_google_signin_btn_icon_dark = 2131230845;
        public static final int common_google_signin_btn_icon_dark_disabled = 2131230846;
        public static final int common_google_signin_btn_icon_dark_focused = 2131230847;
        public static final int common_google_signin_btn_icon_dark_normal = 2131230848;
        public static final int common_google_signin_btn_icon_dark_pressed = 2131230849;
        public static final int common_google_signin_btn_icon_light = 2131230850;
        public static final int common_google_signin_btn_icon_light_disabled = 2131230851;
        public static final int common_google_signin_btn_icon_light_focused = 2131230852;
        public static final int common_google_signin_btn_icon_light_normal = 2131230853;
        public static final int common_google_signin_btn_icon_light_pressed = 2131230854;
        public static final int common_google_signin_btn_text_dark = 2131230855;
        public static final int common_google_signin_btn_text_dark_disabled = 2131230856;
        public static final int common_google_signin_btn_text_dark_focused = 2131230857;
        public static final int common_google_signin_btn_text_dark_normal = 2131230858;
        public static final int common_google_signin_btn_text_dark_pressed = 2131230859;
        public static final int common_google_signin_btn_text_light = 2131230860;
        public static final int common_google_signin_btn_text_light_disabled = 2131230861;
        public static final int common_google_signin_btn_text_light_focused = 2131230862;
        public static final int common_google_signin_btn_text_light_normal = 2131230863;
        public static final int common_google_signin_btn_text_light_pressed = 2131230864;
        public static final int common_ic_googleplayservices = 2131230865;
        public static final int common_plus_signin_btn_icon_dark = 2131230866;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2131230867;
        public static final int common_plus_signin_btn_icon_dark_focused = 2131230868;
        public static final int common_plus_signin_btn_icon_dark_normal = 2131230869;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2131230870;
        public static final int common_plus_signin_btn_icon_light = 2131230871;
        public static final int common_plus_signin_btn_icon_light_disabled = 2131230872;
        public static final int common_plus_signin_btn_icon_light_focused = 2131230873;
        public static final int common_plus_signin_btn_icon_light_normal = 2131230874;
        public static final int common_plus_signin_btn_icon_light_pressed = 2131230875;
        public static final int common_plus_signin_btn_text_dark = 2131230876;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131230877;
        public static final int common_plus_signin_btn_text_dark_focused = 2131230878;
        public static final int common_plus_signin_btn_text_dark_normal = 2131230879;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131230880;
        public static final int common_plus_signin_btn_text_light = 2131230881;
        public static final int common_plus_signin_btn_text_light_disabled = 2131230882;
        public static final int common_plus_signin_btn_text_light_focused = 2131230883;
        public static final int common_plus_signin_btn_text_light_normal = 2131230884;
        public static final int common_plus_signin_btn_text_light_pressed = 2131230885;

        private drawable() {
        }
    }

    public static final class id {
        public static final int adjust_height = 2131361942;
        public static final int adjust_width = 2131361943;
        public static final int auto = 2131361952;
        public static final int dark = 2131362055;
        public static final int icon_only = 2131362136;
        public static final int light = 2131362283;
        public static final int none = 2131362366;
        public static final int normal = 2131362367;
        public static final int standard = 2131362493;
        public static final int test = 2131362516;
        public static final int wide = 2131362670;
        public static final int wrap_content = 2131362672;

        private id() {
        }
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427336;

        private integer() {
        }
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131755049;
        public static final int auth_google_play_services_client_google_display_name = 2131755050;
        public static final int common_google_play_services_api_unavailable_text = 2131755086;
        public static final int common_google_play_services_enable_button = 2131755087;
        public static final int common_google_play_services_enable_text = 2131755088;
        public static final int common_google_play_services_enable_title = 2131755089;
        public static final int common_google_play_services_install_button = 2131755090;
        public static final int common_google_play_services_install_text_phone = 2131755091;
        public static final int common_google_play_services_install_text_tablet = 2131755092;
        public static final int common_google_play_services_install_title = 2131755093;
        public static final int common_google_play_services_invalid_account_text = 2131755094;
        public static final int common_google_play_services_invalid_account_title = 2131755095;
        public static final int common_google_play_services_network_error_text = 2131755096;
        public static final int common_google_play_services_network_error_title = 2131755097;
        public static final int common_google_play_services_notification_ticker = 2131755098;
        public static final int common_google_play_services_restricted_profile_text = 2131755099;
        public static final int common_google_play_services_restricted_profile_title = 2131755100;
        public static final int common_google_play_services_sign_in_failed_text = 2131755101;
        public static final int common_google_play_services_sign_in_failed_title = 2131755102;
        public static final int common_google_play_services_unknown_issue = 2131755103;
        public static final int common_google_play_services_unsupported_text = 2131755104;
        public static final int common_google_play_services_unsupported_title = 2131755105;
        public static final int common_google_play_services_update_button = 2131755106;
        public static final int common_google_play_services_update_text = 2131755107;
        public static final int common_google_play_services_update_title = 2131755108;
        public static final int common_google_play_services_updating_text = 2131755109;
        public static final int common_google_play_services_updating_title = 2131755110;
        public static final int common_google_play_services_wear_update_text = 2131755111;
        public static final int common_open_on_phone = 2131755112;
        public static final int common_signin_button_text = 2131755113;
        public static final int common_signin_button_text_long = 2131755114;

        private string() {
        }
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = {R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int[] SignInButton = {R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};

        private styleable() {
        }
    }
}
