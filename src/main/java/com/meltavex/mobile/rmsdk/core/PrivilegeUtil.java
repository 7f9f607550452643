/*
 * Builds a comma-separated scope string from a list of PRIVILEGE_TYPE values by looking each up in
 * a fixed table of API method names; the value all expands to every other type.
 */
package com.meltavex.mobile.rmsdk.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("serial")
public class PrivilegeUtil {
    /**
     * Types without an entry here add nothing to the scope string.
     */
    private static Map<PRIVILEGE_TYPE, String> sPrivilegeMap = new HashMap<PRIVILEGE_TYPE, String>() {
        {
            put(PRIVILEGE_TYPE.read_resource, "feed.read"); // 读取人人网用户的个人资料
            put(PRIVILEGE_TYPE.write_resouce, "feed.publishFeed"); // 分享功能
            put(PRIVILEGE_TYPE.share_game_score, "game.scoreUpload"); // 上传游戏成绩
            put(PRIVILEGE_TYPE.operate_radio, "radio.getHome"); // 访问人人网用户的广播
            put(PRIVILEGE_TYPE.read_lbs, "place.addEvaluation"); // 访问人人网用户的地点
            put(PRIVILEGE_TYPE.maintain_main_page, "page.becomeFan"); // 主页维护
            put(PRIVILEGE_TYPE.read_message, "news.getCount"); // 读取人人网用户的消息
            put(PRIVILEGE_TYPE.write_message, "news.readNewsById"); // 通知功能
            put(PRIVILEGE_TYPE.read_login_info, "client.getLoginInfo"); // 登录信息
            put(PRIVILEGE_TYPE.app_list, "app.getAppList"); // 常用应用列表
            put(PRIVILEGE_TYPE.payment, "payment.create"); // 人人支付
        }
    };

    /**
     * Collects every type except all, in enum declaration order, so the call below cannot recurse
     * back here.
     */
    public static String getAllPrivileageScopes() {
        PRIVILEGE_TYPE[] types = PRIVILEGE_TYPE.values();
        List<PRIVILEGE_TYPE> typeList = new ArrayList<PRIVILEGE_TYPE>();

        for (PRIVILEGE_TYPE type : types) {
            if (PRIVILEGE_TYPE.all != type)
                typeList.add(type);
        }
        return getPrivileageScopes(typeList);
    }

    public static String getPrivileageScopes(List<PRIVILEGE_TYPE> types) {
        if (null == types)
            return null;

        // One all anywhere in the list overrides the other entries.
        if (types.contains(PRIVILEGE_TYPE.all))
            return getAllPrivileageScopes();

        StringBuilder scopeBuilder = new StringBuilder();
        // Order and duplicates are kept; [read_resource, payment] builds
        // "feed.read,payment.create," before trimming.
        for (PRIVILEGE_TYPE scope : types) {
            handlePrivilege(scopeBuilder, scope);
        }

        // drop the trailing comma
        if (scopeBuilder.length() > 0) {
            // An empty list or one with only unmapped types leaves the builder empty, and the
            // result is "".
            scopeBuilder.deleteCharAt(scopeBuilder.length() - 1);
        }

        return scopeBuilder.toString();
    }

    /**
     * Appends the mapped name plus a comma and returns the builder so the caller's trailing-comma
     * trim applies.
     */
    private static StringBuilder handlePrivilege(StringBuilder scopeBuilder, PRIVILEGE_TYPE type) {
        if (null == scopeBuilder) {
            scopeBuilder = new StringBuilder();
        }

        if (sPrivilegeMap.containsKey(type)) {
            scopeBuilder.append(sPrivilegeMap.get(type)).append(',');
        }

        return scopeBuilder;
    }
}
