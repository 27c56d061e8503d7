package com.pelmenix.ludocricke;

public final class R {
    private R() {}

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_wheel_shoot = 2131427357;
        private layout() {}
    }

    public static final class id {
        public static int wheel = 2131231259;
        public static int gun = 2131230952;
        public static int result = 2131231121;
        public static int start = 2131231184;
        public static int btn_Support = 2131230827;
        public static int main = 2131230992;
        private id() {}
    }

    public static final class drawable {
        public static int bg = 2131165306;
        public static int button = 2131165315;
        public static int ic_launcher_background = 2131165355;
        public static int ic_launcher_foreground = 2131165356;
        private drawable() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int facebook_app_id = 2131689550;
        public static int facebook_client_token = 2131689551;
        public static int fb_decryption_key = 2131689552;
        public static int pushexpress_id = 2131689664;
        private string() {}
    }

    public static final class color {
        public static int blue = 2131034146;
        public static int red = 2131034897;
        public static int orange = 2131034886;
        public static int green = 2131034229;
        public static int yellow = 2131034913;
        public static int black = 2131034145;
        public static int white = 2131034912;
        public static int purple = 2131034896;
        public static int brown = 2131034153;
        private color() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
        private mipmap() {}
    }

    public static final class style {
        public static int AppTheme = 2131755019;
        public static int AppTheme_NoActionBar = 2131755020;
        public static int Base_Theme_MyApplication = 2131755130;
        public static int Theme_MyApplication = 2131755687;
        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        private xml() {}
    }
}
