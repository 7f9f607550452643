/*
 * Builds the sectioned friend list for the chooser off the UI thread and delivers it to a
 * GetFriendsListener. doInBackground first tries the "friendList" cache and, only on a miss,
 * requests friends from the network, then caches the result and a timestamp. Each named friend
 * gets a section character from the initial of the first character of its name. The list is sorted
 * by that character and then by name, and the first entry of each section is flagged. Cached
 * recent mentions are placed at the front under '@', and the listener receives null when neither
 * the cache nor the network yields friends.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.Dict;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.exception.RRException;
import com.meltavex.mobile.rmsdk.friends.GetFriendsRequest;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 异步获取好友列表的处理任务
 * 
 * 此类继承自 {@link AsyncTask}
 * 
 */
class GetFriendListTask extends
        AsyncTask<String, Integer, FriendListView.FriendItemData[]> {

    
    private Context    mContext;

    private GetFriendsListener mListener;
    
    private CacheManager  mCacheManager;
    
    /**
     * The listener is only used in onPostExecute; execute is called with no arguments because
     * doInBackground ignores its params.
     */
    public GetFriendListTask(Context context, GetFriendsListener listener) {
        mContext = context;
        mListener = listener;
        mCacheManager = CacheManager.getInstance(context);
    }

    @Override
    protected FriendListView.FriendItemData[] doInBackground(String... params) {
        
        FriendListView.FriendItemData[] data = null;
        byte[] friendsb = null;
        friendsb = mCacheManager.getCache("friendList");
        GetFriendsResponse.FriendItem[] items = null;
        // A cache hit that deserializes to null leaves items null and falls through to the network
        // request.
        if(friendsb != null){
            try {
                items = mCacheManager.deserializeFriends(new String(friendsb, "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }}
        // True means the list came from the cache, which skips re-saving it and updating the
        // timestamp below.
        boolean isLoadCache = true;
      
        if(items == null){
            isLoadCache = false;
        
        GetFriendsRequest friendsRequest = new GetFriendsRequest();
        friendsRequest.setHasGender(0);
        friendsRequest.setHasGroup(0);
        friendsRequest.setHasNetwork(0);

        // Only the first page of up to 2000 friends is requested; no further pages are fetched.
        friendsRequest.setPage(1);
        friendsRequest.setPageSize(2000);
        RMConnectCenter connectCenter = RMConnectCenter.getInstance(mContext);
        GetFriendsResponse friendsResponse = null;
        // 异常处理：连接失败
        try {
            friendsResponse = connectCenter.request(friendsRequest);
        } catch (RRException e) {
            e.printStackTrace();
            setStateText(ShareActivity.TEXT_NETWORK_ERROR);

            // A request failure returns null at once and skips the recent-mentions list as well.
            return data;
        }

        // 异常处理：连接成功，且有响应内容，获取好友列表
        if (friendsResponse != null) {
            items = friendsResponse.getFriends();
        }

        // 异常处理：连接成功，无响应内容，没有好友
        if (items == null) {
            // With no friends the recent-mentions cache is discarded, and because items stays null
            // the task returns null.
            setStateText(ShareActivity.TEXT_NO_FRIENDS);
            mCacheManager.removeCache("recentAt");
        }
        }
        FriendListView.FriendItemData[] recentAt = null;
        // Recent mentions are read from their own cache on every run, after both a cache hit and a
        // network fetch. Each one gets index '@', and only the first is flagged as a section
        // start.
        byte[]  recentAtByte = mCacheManager.getCache("recentAt");
        GetFriendsResponse.FriendItem[] recents = null;
        if(recentAtByte != null){
            try {
                recents = mCacheManager.deserializeFriends(new String(recentAtByte, "UTF-8"));
                if(recents != null){
                    recentAt = new FriendListView.FriendItemData[recents.length];
                    for(int i = 0 ; i < recentAt.length; i ++){
                        recentAt[i] = new FriendListView.FriendItemData();
                        recentAt[i].headUrl = recents[i].getHeadUrl();
                        recentAt[i].uid = recents[i].getUserId();
                        recentAt[i].name = recents[i].getUserName();
                        recentAt[i].index = '@';
                    }
                    if(recentAt != null && recentAt.length > 0){
                        recentAt[0].isFirst = true;
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
       
        
        // 正常处理：获取到了好友列表，非缓存数据时进行本地缓存
        if (items != null) {
        	
        	if(!isLoadCache){
        	// Network results are stored as UTF-8 under "friendList" so the next run takes the
        	// cache path.
        	String serializedFriends = mCacheManager.serializeFriends(items);
        	mCacheManager.saveCache("friendList", serializedFriends.getBytes(java.nio.charset.Charset.forName("UTF-8")));
        	//如果是从本地获得好友列表，则不更新时间
           storeLastUpdate();
        	}
            ArrayList<FriendListView.FriendItemData> tempData = new ArrayList<FriendListView.FriendItemData>();

            for (GetFriendsResponse.FriendItem item : items) {
                FriendListView.FriendItemData itemData = new FriendListView.FriendItemData();

                itemData.name = item.getUserName();
                itemData.headUrl = item.getHeadUrl();
                itemData.uid = item.getUserId();
                // 逐字转化为首字母
                if (!TextUtils.isEmpty(itemData.name)) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < itemData.name.length(); i++) {
                        // Each character goes through Dict.char2Initial; the first result becomes
                        // the section index and all results are joined into initials, so a
                        // three-character name gives a three-character initials string.
                        char initial = Dict.char2Initial(itemData.name
                                .charAt(i));
                        if (i == 0) {
                            itemData.index = initial;
                        }
                        sb.append(initial);
                    }
                    //首字母为'0'时归入#
                    if(itemData.index == '0'){
                    	itemData.index = '#';
                    }
                    itemData.initials = sb.toString();

                    tempData.add(itemData);
                }
            }

            // Orders by section character, then by name with String.compareTo when the sections
            // match.
            Collections.sort(tempData,
                    new Comparator<FriendListView.FriendItemData>() {

                        @Override
                        public int compare(FriendListView.FriendItemData item1,
                                FriendListView.FriendItemData item2) {
                        	char default1 = '0';
                        	char index1 = default1;
                        	char default2 = '0';
                        	char index2 = default2;
                        	if(item1 == null)
                        	{
                        		index1 = default1;
                        	}else
                        	{
                        		index1 = item1.index;
                        	}
                        	
                        	if(item2 == null)
                        	{
                        		index2 = default2;
                        	}else
                        	{
                        		index2 = item2.index;
                        	}
                        	//将#按'['比较，使其排在字母之后
                        	if(index1 == '#'){
                        		// '[' is code 91, one above 'Z' at 90, so comparing 'Z' with '#'
                        		// gives 90 - 91 = -1 and 'Z' sorts first.
                        		index1 = '[';
                        	}
                        	if(index2 == '#'){
                        		index2 = '[';
                        	}
                            int result = index1 - index2;
                            if (result == 0 && item1.name != null
                                    && item2.name != null) {
                                return item1.name.compareTo(item2.name);
                            }
                            return result;
                        }
                    });
            // lastIndex starts at '0', and no kept item has index '0' after the '#' replacement,
            // so the first item is always flagged. For indexes A, A, B the items at positions 0
            // and 2 are flagged.
            if(tempData.size() > 0){
                char lastIndex = '0';
            	for(int i = 0 ; i < tempData.size(); i ++)
            	{
            		char currentIndex = tempData.get(i).index;
            		//索引变化时标记为该组的第一项
            		if(currentIndex != lastIndex)
            		{
            			tempData.get(i).isFirst = true;
            			lastIndex = currentIndex;
            		}
            	}
            }
            if(recentAt != null){
                // Inserting from the last recent entry to the first at position 0 keeps their
                // cached order, ahead of all sorted friends.
                for(int i = recentAt.length - 1; i >= 0; i --){
                    tempData.add(0,recentAt[i]);
                }
            }
            data = new FriendListView.FriendItemData[tempData.size()];
            tempData.toArray(data);

        }
        return data;

    }

    @Override
    protected void onPostExecute(FriendListView.FriendItemData[] result) {
        // Runs on the UI thread, so the listener may update views directly; without a listener the
        // result is dropped.
        if (mListener != null) {
            mListener.onFinishGetFriends(result);
        }
    }

    private void setStateText(String stateText) {
       
    }

    /**
     * Saves the current time in milliseconds as a decimal UTF-8 string under "lastUpdate".
     */
    private void storeLastUpdate() {
        long currentTime = System.currentTimeMillis();
        try {
            mCacheManager.saveCache("lastUpdate", String.valueOf(currentTime).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
