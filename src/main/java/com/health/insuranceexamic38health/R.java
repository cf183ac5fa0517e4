package com.health.insuranceexamic38health;

public final class R {
    private R() {}
    public static final class color {
        public static final int black = 0x7f050021;
        public static final int colorAccent = 0x7f050033;
        public static final int colorBlue = 0x7f050034;
        public static final int colorGreen = 0x7f050035;
        public static final int colorListBackground = 0x7f050036;
        public static final int colorPrimary = 0x7f050037;
        public static final int colorPrimaryDark = 0x7f050038;
        public static final int colorRed = 0x7f050039;
        public static final int colorYellow = 0x7f05003a;
        public static final int darkYellow = 0x7f050046;
        public static final int lightYellow = 0x7f050077;
        public static final int purple_200 = 0x7f05025b;
        public static final int purple_500 = 0x7f05025c;
        public static final int purple_700 = 0x7f05025d;
        public static final int teal_200 = 0x7f05026b;
        public static final int teal_700 = 0x7f05026c;
        public static final int white = 0x7f050272;
        private color() {}
    }

    public static final class drawable {
        public static final int ic_launcher_background = 0x7f07007e;
        public static final int ic_launcher_foreground = 0x7f07007f;
        public static final int round_corner_button = 0x7f0700b0;
        public static final int text_view_green = 0x7f0700b3;
        public static final int text_view_red = 0x7f0700b4;
        private drawable() {}
    }

    public static final class id {
        public static final int adView = 0x7f080046;
        public static final int button_english = 0x7f08006b;
        public static final int button_english_catalog1 = 0x7f08006c;
        public static final int button_english_catalog2 = 0x7f08006d;
        public static final int button_english_catalog3 = 0x7f08006e;
        public static final int button_hindi = 0x7f08006f;
        public static final int button_hindi_catalog1 = 0x7f080070;
        public static final int button_hindi_catalog2 = 0x7f080071;
        public static final int button_hindi_catalog3 = 0x7f080072;
        public static final int button_punjabi = 0x7f080073;
        public static final int button_punjabi_catalog1 = 0x7f080074;
        public static final int button_punjabi_catalog2 = 0x7f080075;
        public static final int button_punjabi_catalog3 = 0x7f080076;
        public static final int catalog_page = 0x7f08007b;
        public static final int display_answer = 0x7f0800b7;
        public static final int eng_text_view = 0x7f0800cd;
        public static final int fragment_container = 0x7f0800e1;
        public static final int fragment_review_container = 0x7f0800e3;
        public static final int fragment_time_container = 0x7f0800e4;
        public static final int hindi_text_view = 0x7f0800f2;
        public static final int list_view = 0x7f080112;
        public static final int marks_obtained = 0x7f080113;
        public static final int number_fifty = 0x7f08015f;
        public static final int punjabi_text_view = 0x7f080176;
        public static final int review_button = 0x7f08017b;
        public static final int skip_button = 0x7f0801a1;
        public static final int textView = 0x7f0801d9;
        public static final int textView2 = 0x7f0801da;
        public static final int textView3 = 0x7f0801db;
        public static final int time_decrease = 0x7f0801e6;
        public static final int time_left = 0x7f0801e7;
        private id() {}
    }

    public static final class layout {
        public static final int activity_english_catalog = 0x7f0b001c;
        public static final int activity_hindi_catalog = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int activity_punjabi_catalog = 0x7f0b001f;
        public static final int activity_review = 0x7f0b0020;
        public static final int activity_twopane_category = 0x7f0b0021;
        public static final int fragment_question_display = 0x7f0b0034;
        public static final int fragment_review_set = 0x7f0b0035;
        public static final int fragment_timer_button = 0x7f0b0036;
        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0c0000;
        public static final int ic_launcher_round = 0x7f0c0001;
        private mipmap() {}
    }

    public static final class string {
        public static final int admob_app_id = 0x7f0e001b;
        public static final int app_name = 0x7f0e001d;
        public static final int banner_unit_id = 0x7f0e001f;
        public static final int choose_lan = 0x7f0e0026;
        public static final int english_set_one = 0x7f0e003b;
        public static final int english_set_three = 0x7f0e003c;
        public static final int english_set_two = 0x7f0e003d;
        public static final int english_sets = 0x7f0e003e;
        public static final int english_title_label = 0x7f0e003f;
        public static final int hindi_set_one = 0x7f0e0048;
        public static final int hindi_set_three = 0x7f0e0049;
        public static final int hindi_set_two = 0x7f0e004a;
        public static final int hindi_sets = 0x7f0e004b;
        public static final int hindi_title_label = 0x7f0e004c;
        public static final int interstitial_unit_id = 0x7f0e004e;
        public static final int main_label = 0x7f0e0060;
        public static final int main_page = 0x7f0e0061;
        public static final int marks_obtained = 0x7f0e0062;
        public static final int marks_required = 0x7f0e0063;
        public static final int min_no = 0x7f0e0078;
        public static final int no_ques = 0x7f0e009d;
        public static final int punjabi_set_one = 0x7f0e00aa;
        public static final int punjabi_set_three = 0x7f0e00ab;
        public static final int punjabi_set_two = 0x7f0e00ac;
        public static final int punjabi_sets = 0x7f0e00ad;
        public static final int punjabi_title_label = 0x7f0e00ae;
        public static final int question_total = 0x7f0e00af;
        public static final int req_time = 0x7f0e00b0;
        public static final int review_name = 0x7f0e00b1;
        public static final int skip_name = 0x7f0e00ba;
        public static final int start_test_set = 0x7f0e00bb;
        public static final int time_left = 0x7f0e00bd;
        public static final int timer = 0x7f0e00be;
        public static final int total_marks = 0x7f0e00bf;
        public static final int total_no = 0x7f0e00c0;
        public static final int total_title_label = 0x7f0e00c1;
        private string() {}
    }

    public static final class style {
        public static final int Theme_InsuranceExamIC38Health = 0x7f0f0215;
        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f110000;
        public static final int data_extraction_rules = 0x7f110001;
        private xml() {}
    }

}
