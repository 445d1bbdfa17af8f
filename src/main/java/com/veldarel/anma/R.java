package com.veldarel.anma;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_launcher_background = 2130968582;
        public static int ic_launcher_foreground = 2130968583;
        public static int ic_launcher_transparent = 2130968584;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131230720;
        public static int ic_launcher_round = 2131230721;
    }

    public static final class color {
        private color() {
        }

        public static int anma_blue = 2130837506;
        public static int anma_green = 2130837507;
        public static int anma_green_light = 2130837508;
        public static int anma_navigation_bar = 2130837509;
        public static int anma_splash_background = 2130837510;
        public static int black = 2130837511;
        public static int white = 2130837518;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131296259;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_ANMAEduca = 2131361801;
        public static int Theme_ANMAEduca_Startup = 2131361802;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2131492864;
        public static int data_extraction_rules = 2131492865;
    }
}
