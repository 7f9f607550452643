package com.meltavex.mobile.rmsdk;

public final class R$string {
    public static int renren_cant_detect_network_error = 2130903043;
    public static int renren_function_sms_not_support = 2130903052;
    public static int renren_load_hud_string = 2130903047;
    public static int renren_login_account_chooser_title = 2130903042;
    public static int renren_login_login = 2130903040;
    public static int renren_login_logging = 2130903053;
    public static int renren_login_use_another_account = 2130903041;
    public static int renren_network_checked_retry = 2130903044;
    public static int renren_network_connection_error = 2130903054;
    public static int renren_network_error_close = 2130903045;
    public static int renren_network_server_error = 2130903046;
    public static int renren_register_sent_sms_button_title = 2130903051;
    public static int renren_register_tip_str_with_sim = 2130903049;
    public static int renren_register_tip_str_without_sim = 2130903048;
    public static int renren_send_reg_sms_cancal_button_title = 2130903050;
}
