package com.velnenor.sdnh;

public final class R {
    
    public static final class attr {

    }

    // Dimension resources
    public static final class dimen {

        public static final int padding_large = 2130968578;
        public static final int padding_medium = 2130968577;
        public static final int padding_small = 2130968576;
    }

    // Drawable resources
    public static final class drawable {

        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int ic_action_search = 2130837506;
    }

    // Id resources
    public static final class id {

        public static final int menu_settings = 2131230720;
    }

    // Layout resources
    public static final class layout {

        public static final int activity_splash = 2130903040;
    }

    // Menu resources
    public static final class menu {

        public static final int activity_splash = 2131165184;
    }

    // String resources
    public static final class string {

        public static final int app_name = 2131034112;
        public static final int g_class_name = 2131034116;
        public static final int hello_world = 2131034113;
        public static final int menu_settings = 2131034114;
        public static final int title_activity_splash = 2131034115;
    }

    // Style resources
    public static final class style {

        public static final int AppTheme = 2131099648;
        public static final int UnityThemeSelector = 2131099649;
    }

}
