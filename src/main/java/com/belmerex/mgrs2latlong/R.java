package com.belmerex.mgrs2latlong;

public final class R {
    public static final class array {
        public static final int list_formats=0x7f050000;
        public static final int list_formats_nums=0x7f050001;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int editText_size=0x7f060000;
    }
    public static final class drawable {
        public static final int button_clear=0x7f020000;
        public static final int button_delete=0x7f020001;
        public static final int buttonnumeric=0x7f020002;
        public static final int clear_numeric=0x7f020003;
        public static final int delete_numeric=0x7f020004;
        public static final int edit=0x7f020005;
        public static final int edit_selected=0x7f020006;
        public static final int ic_action_search=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int letters_background=0x7f020009;
        public static final int numeric_background=0x7f02000a;
    }
    public static final class id {
        public static final int TextView_text_lat=0x7f0a0006;
        public static final int TextView_text_lng=0x7f0a0008;
        public static final int editText_1=0x7f0a0001;
        public static final int editText_2=0x7f0a0002;
        public static final int editText_3=0x7f0a0003;
        public static final int editText_4=0x7f0a0004;
        public static final int keyboardletters=0x7f0a000c;
        public static final int keyboardnumbers=0x7f0a000b;
        public static final int linearLayout1=0x7f0a0000;
        public static final int linearLayout2=0x7f0a0005;
        public static final int menu_settings=0x7f0a000d;
        public static final int textView_error=0x7f0a000a;
        public static final int textView_lat=0x7f0a0007;
        public static final int textView_lng=0x7f0a0009;
    }
    public static final class layout {
        public static final int activity_converter=0x7f030000;
    }
    public static final class menu {
        public static final int activity_converter=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int title_activity_converter=0x7f070003;
    }
    public static final class style {
        public static final int AppTheme=0x7f080000;
        public static final int button=0x7f080009;
        public static final int clearKeyboard=0x7f080007;
        public static final int deleteKeyboard=0x7f080008;
        public static final int editText=0x7f080001;
        public static final int errorConverting=0x7f080004;
        public static final int keyboardNumbers=0x7f080002;
        public static final int letterKeyboard=0x7f080006;
        public static final int numericKeyboard=0x7f080005;
        public static final int outputCoordinates=0x7f080003;
    }
    public static final class xml {
        public static final int keyboard_letters=0x7f040000;
        public static final int keyboard_numbers=0x7f040001;
        public static final int preferences=0x7f040002;
    }
}
