/*
 * One entry of a birthday list reply, with the uid, name, head_url and birthday JSON properties
 * mapped onto fields by annotation.
 */
package com.meltavex.mobile.rmsdk.news;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class GetFriendsBirthdayListResponseItem extends ResponseBase {

    @JsonProperty("uid")
    private long uid;
    @JsonProperty("name")
    private String name;
    @JsonProperty("head_url")
    private String headUrl;
    /**
     * Birthday stays the raw string from the reply; no date parsing happens here.
     */
    @JsonProperty("birthday")
    private String birthday;

    public long getUid() {
        return this.uid;
    }

    public String getName() {
        return this.name;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getBirthday() {
        return this.birthday;
    }
}
