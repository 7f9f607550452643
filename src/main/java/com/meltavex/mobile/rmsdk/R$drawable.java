package com.meltavex.mobile.rmsdk;

public final class R$drawable {
    public static int renren_action_bt_selected = 2130837504;
    public static int renren_action_bt_unselected = 2130837505;
    public static int renren_action_btn = 2130837506;
    public static int renren_login_background = 2130837507;
    public static int renren_logo_land = 2130837508;
    public static int renren_registe_tips = 2130837509;
    public static int renren_social_plugin_share_arrow = 2130837510;
    public static int renren_social_plugin_share_loading = 2130837511;
    public static int renren_topbar = 2130837512;
}
