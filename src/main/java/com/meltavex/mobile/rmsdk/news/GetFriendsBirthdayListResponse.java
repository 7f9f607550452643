/*
 * Wraps birthday_list as a list of GetFriendsBirthdayListResponseItem, the result type that
 * GetFriendsBirthdayListRequest names as RequestBase's type argument. The list stays null until it
 * is set.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

public class GetFriendsBirthdayListResponse extends ResponseBase {
    @JsonProperty("birthday_list")
    private List<GetFriendsBirthdayListResponseItem> birthdayList;

    public List<GetFriendsBirthdayListResponseItem> getBirthdayList() {
        return birthdayList;
    }

    public void setBirthdayList(List<GetFriendsBirthdayListResponseItem> birthdayList) {
        this.birthdayList = birthdayList;
    }
}
