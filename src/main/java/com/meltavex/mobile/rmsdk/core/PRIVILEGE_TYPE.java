/*
 * Twelve privilege types as enum constants; name() yields each identifier exactly as spelled.
 */
package com.meltavex.mobile.rmsdk.core;

public enum PRIVILEGE_TYPE {
	read_resource, write_resouce, share_game_score, operate_radio, read_lbs, maintain_main_page, read_message,
	write_message, read_login_info, app_list, payment, all
}
