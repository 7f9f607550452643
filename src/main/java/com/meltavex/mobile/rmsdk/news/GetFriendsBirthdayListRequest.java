package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 获取好友的生日列表
 * 
 */
@RestMethodName("news.getFriendsBirthdayList")
public class GetFriendsBirthdayListRequest extends RequestBase<GetFriendsBirthdayListResponse> {

}
