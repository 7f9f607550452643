/*
 * Result of status.getLast: a count and a status_list of StatusInfo entries. Both are taken by the
 * @JsonCreator constructor and are also exposed through setters.
 */
package com.meltavex.mobile.rmsdk.status;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.List;

/**
 * status.getLast方法的返回值
 */
public class GetLastStatusResponse extends ResponseBase {

    /**
     * count comes from its own key and is not computed from statusList, so the two need not match
     * in this class.
     */
    private int count;

    private List<StatusInfo> statusList;

    @JsonCreator
    public GetLastStatusResponse(@JsonProperty("count") int count, @JsonProperty("status_list") List<StatusInfo> statusList) {
        this.count = count;
        this.statusList = statusList;
    }

    public int getCount() {
        return count;
    }

    public List<StatusInfo> getStatusList() {
        return statusList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatusList(List<StatusInfo> statusList) {
        this.statusList = statusList;
    }
}
