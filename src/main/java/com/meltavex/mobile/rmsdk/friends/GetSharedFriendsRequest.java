package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * ‘共同好友’ 的请求消息
 *
 */
@RestMethodName("friends.getSharedFriends")
public class GetSharedFriendsRequest extends RequestBase<GetSharedFriendsResponse> {
    /**
     * Primitive int, so this required parameter always holds a value. The optional ones below are
     * boxed Integer.
     */
    @RequiredParam("userId")
    private int userId;

    /**
     * Optional parameters are boxed so that null can mark a value that was never set. Every has*
     * flag and excludeList stays null until its setter is called.
     */
    @OptionalParam("page")
    private Integer page;

    @OptionalParam("pageSize")
    private Integer pageSize;

    @OptionalParam("hasFriendsCount")
    private Integer hasFriendsCount;

    @OptionalParam("hasGender")
    private Integer hasGender;

    @OptionalParam("hasIsVip")
    private Integer hasIsVip;

    @OptionalParam("hasOnline")
    private Integer hasOnline;

    @OptionalParam("hasWapOnline")
    private Integer hasWapOnline;

    @OptionalParam("hasGroup")
    private Integer hasGroup;

    @OptionalParam("hasHeadImg")
    private Integer hasHeadImg;

    @OptionalParam("hasIsGuide")
    private Integer hasIsGuide;

    @OptionalParam("hasNetwork")
    private Integer hasNetwork;

    /**
     * The annotation value names the parameter, not the field name. This one keeps the underscore
     * key "exclude_list" while the others are camelCase.
     */
    @OptionalParam("exclude_list")
    private Integer excludeList;

    /**
     * Only page and pageSize get defaults. A new request asks for page 1 at 30 per page, and every
     * flag starts null, unlike SearchRequest, which sets its flags to 0.
     */
    public GetSharedFriendsRequest(int userId) {
        this.userId = userId;
        page = 1;
        pageSize = 30;
    }

    /**
     * 返回被排除的好友列表
     *
     * @return 返回被排除的好友列表
     */
    public Integer getExcludeList() {
        return excludeList;
    }

    /**
     * 返回是否返回好友数，1代表返回，0代表不返回
     *
     * @return 返回是否返回好友数，1代表返回，0代表不返回
     */
    public Integer getHasFriendsCount() {
        return hasFriendsCount;
    }

    /**
     * 返回是否返回性别，1代表返回，0代表不返回
     *
     * @return 返回是否返回性别，1代表返回，0代表不返回
     */
    public Integer getHasGender() {
        return hasGender;
    }

    /**
     * 返回是否返回group，1代表返回，0代表不返回
     *
     * @return 返回是否返回group，1代表返回，0代表不返回
     */
    public Integer getHasGroup() {
        return hasGroup;
    }

    /**
     * 返回是否返回头像，1代表返回，0代表不返回
     *
     * @return 返回是否返回头像，1代表返回，0代表不返回
     */
    public Integer getHasHeadImg() {
        return hasHeadImg;
    }

    /**
     * 返回 是否返回用户是否是引导用户 , 1代表返回, 0代表不返回
     *
     * @return 返回 是否返回用户是否是引导用户 , 1代表返回, 0代表不返回
     */
    public Integer getHasIsGuide() {
        return hasIsGuide;
    }

    /**
     * 返回 是否返回用户是否是vip, 1代表返回, 0代表不返回
     *
     * @return 返回 是否返回用户是否是vip, 1代表返回, 0代表不返回
     */
    public Integer getHasIsVip() {
        return hasIsVip;
    }

    /**
     * 返回是否返回network，1代表返回，0代表不返回
     *
     * @return 返回是否返回network，1代表返回，0代表不返回
     */
    public Integer getHasNetwork() {
        return hasNetwork;
    }

    /**
     * 返回是否返回在线状态，1代表返回，0代表不返回
     *
     * @return 返回是否返回在线状态，1代表返回，0代表不返回
     */
    public Integer getHasOnline() {
        return hasOnline;
    }

    /**
     * This getter follows the same Integer flag pattern as the other has* getters. It returns null
     * until setHasWapOnline is called.
     */
    public Integer getHasWapOnline() {
        return hasWapOnline;
    }

    /**
     * 返回分页的页码
     *
     * @return 返回分页的页码
     */
    public Integer getPage() {
        return page;
    }

    /**
     * 返回分页的每页大小
     *
     * @return 返回分页的每页大小
     */
    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * 返回 查询共同好友的用户的id
     *
     * @return 返回 查询共同好友的用户的id
     */
    public int getUserId() {
        return userId;
    }

    /**
     * 设置被排除的好友列表
     *
     * @param excludeList 被排除的好友列表
     */
    public void setExcludeList(Integer excludeList) {
        this.excludeList = excludeList;
    }

    /**
     * 设置是否返回好友数，1代表返回，0代表不返回
     *
     * @param hasFriendsCount 是否返回好友数，1代表返回，0代表不返回
     */
    public void setHasFriendsCount(Integer hasFriendsCount) {
        this.hasFriendsCount = hasFriendsCount;
    }

    /**
     * 设置是否返回性别，1代表返回，0代表不返回
     *
     * @param hasGender 是否返回性别，1代表返回，0代表不返回
     */
    public void setHasGender(Integer hasGender) {
        this.hasGender = hasGender;
    }

    /**
     * 设置是否返回group，1代表返回，0代表不返回
     *
     * @param hasGroup 是否返回group，1代表返回，0代表不返回
     */
    public void setHasGroup(Integer hasGroup) {
        this.hasGroup = hasGroup;
    }

    /**
     * 设置是否返回头像，1代表返回，0代表不返回
     *
     * @param hasHeadImg 是否返回头像，1代表返回，0代表不返回
     */
    public void setHasHeadImg(Integer hasHeadImg) {
        this.hasHeadImg = hasHeadImg;
    }

    /**
     * 设置 返回用户是否是引导用户 , 1代表返回, 0代表不返回
     *
     * @param hasIsGuide 是否是引导用户 , 1代表返回, 0代表不返回
     */
    public void setHasIsGuide(Integer hasIsGuide) {
        this.hasIsGuide = hasIsGuide;
    }

    /**
     * 设置 返回用户是否是vip, 1代表返回, 0代表不返回
     *
     * @param hasIsVip 是否是vip, 1代表返回, 0代表不返回
     */
    public void setHasIsVip(Integer hasIsVip) {
        this.hasIsVip = hasIsVip;
    }

    /**
     * 设置是否返回network，1代表返回，0代表不返回
     *
     * @param hasNetwork 是否返回network，1代表返回，0代表不返回
     */
    public void setHasNetwork(Integer hasNetwork) {
        this.hasNetwork = hasNetwork;
    }

    /**
     * 设置是否返回在线状态，1代表返回，0代表不返回
     *
     * @param hasOnline 是否返回在线状态，1代表返回，0代表不返回
     */
    public void setHasOnline(Integer hasOnline) {
        this.hasOnline = hasOnline;
    }

    public void setHasWapOnline(Integer hasWapOnline) {
        this.hasWapOnline = hasWapOnline;
    }

    /**
     * 设置分页的页码
     *
     * @param page 分页的页码
     */
    public void setPage(Integer page) {
        // No check is made here. Passing null replaces the constructor default of 1, and so does
        // any value below 1.
        this.page = page;
    }

    /**
     * 设置分页的每页大小
     *
     * @param pageSize 分页的每页大小
     */
    public void setPageSize(Integer pageSize) {
        // Passing null replaces the constructor default of 30. Zero or a negative size is stored
        // unchanged.
        this.pageSize = pageSize;
    }

    /**
     * 设置 查询共同好友的用户的id
     *
     * @param userId 查询共同好友的用户的id
     */
    public void setUserId(int userId) {
        // This replaces the id given to the constructor. Any int is accepted, 0 included.
        this.userId = userId;
    }
}
