package com.meltavex.mobile.rmsdk.component.share;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;

/**
 * 异步获取好友列表的监听器接口
 * 
 * 此类为接口
 * 
 */
interface GetFriendsListener {
    /**
     * 完成获取时的回调事件
     * 
     * @param data 返回好友列表数据
     */
    void onFinishGetFriends(FriendItemData[] data);
}
