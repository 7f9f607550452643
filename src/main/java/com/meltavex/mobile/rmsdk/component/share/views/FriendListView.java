/*
 * Shows friends grouped by initial, filtered by the search text typed into an AtEditBox, and adds
 * a tapped friend to that box. setData supplies the full array, and reInit rebuilds mShown, the
 * filtered subset the adapter draws. As the box's listener, this view receives onSearchPeople and
 * onDeletePeople from it. mSelectedUids mirrors who is already in the box, which blocks duplicate
 * adds and colours those rows; when selection ends, the chosen friends are cached as the
 * recent-mention list.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.ShareActivity;
import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.friends.GetFriendsResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 好友列表：按首字母分组显示，点击好友将其加入 {@link AtEditBox}
 */
public class FriendListView extends ListView implements AtEditBox.AtEditBoxListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * One row of data: index is the group character, and isFirst marks the item that shows the
     * group header; setPosition jumps to the first item with a given index, so the grouping relies
     * on the array order passed to setData.
     */
    public static class FriendItemData {
        public String name;
        public String headUrl;
        public String initials;
        public long uid;
        public char index;
        public boolean isFirst;
    }

    /**
     * Full list from setData, never filtered; null until set.
     */
    private FriendItemData[] mData;
    /**
     * Filtered view of mData in the same order; adapter positions, clicks and scroll callbacks all
     * index into this list.
     */
    private final ArrayList<FriendItemData> mShown = new ArrayList<FriendItemData>();
    private final HashSet<Long> mSelectedUids = new HashSet<Long>();
    /**
     * Null means no filter; it is never "", because onSearchPeople maps an empty string to null.
     */
    private String mSearch;
    private TextView mIndicator;
    private AtEditBox mAtEditBox;
    private final FriendAdapter mAdapter = new FriendAdapter();

    public FriendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        setOnItemClickListener(this);
        setOnScrollListener(this);
    }

    /**
     * Only stores the array; reInit must be called to show it.
     */
    public void setData(FriendItemData[] data) {
        mData = data;
    }

    public void reInit() {
        mShown.clear();
        if (mData != null) {
            // For example, with search "zs" an item with initials "ZS" matches through the
            // uppercased prefix test, while the name test is a case-sensitive substring match;
            // while searching, the '@' group is left out even if it would match.
            for (FriendItemData item : mData) {
                // 搜索时不显示最近@的分组，按姓名或首字母匹配
                if (mSearch == null || (item.index != '@' && (item.name.contains(mSearch)
                        || (item.initials != null && item.initials.startsWith(mSearch.toUpperCase()))))) {
                    mShown.add(item);
                }
            }
        }
        // Needed because the adapter reads mShown directly.
        mAdapter.notifyDataSetChanged();
    }

    public void setCurrentIndicator(TextView indicator) {
        mIndicator = indicator;
    }

    public void setAtEditBox(AtEditBox atEditBox) {
        mAtEditBox = atEditBox;
        atEditBox.setListener(this);
    }

    /**
     * 跳到该分组的第一项，'['代表'#'分组
     */
    public void setPosition(char index) {
        // Scans for the first shown item of the group; if none matches, neither the selection nor
        // the indicator changes.
        char key = index == '[' ? '#' : index;
        for (int i = 0; i < mShown.size(); i++) {
            if (mShown.get(i).index == key) {
                setSelection(i);
                if (mIndicator != null) {
                    mIndicator.setText(String.valueOf(key));
                }
                return;
            }
        }
    }

    @Override
    public void onSearchPeople(String content) {
        mSearch = content == null || content.length() == 0 ? null : content;
        // Every change rebuilds the shown list from the full array, so results never depend on the
        // previous filter.
        reInit();
    }

    @Override
    public void onDeletePeople(FriendItemData people) {
        // Freeing the uid lets the friend be picked again and restores the row's black text.
        mSelectedUids.remove(people.uid);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectComplete(FriendItemData[] selected) {
        // An empty selection leaves the previously cached recent list untouched.
        if (selected.length == 0) {
            return;
        }
        // Gender is not kept and is stored as null; the saved list replaces the earlier one under
        // SERIAL_KEY_RECENT_AT.
        GetFriendsResponse.FriendItem[] recents = new GetFriendsResponse.FriendItem[selected.length];
        for (int i = 0; i < selected.length; i++) {
            recents[i] = new GetFriendsResponse.FriendItem(selected[i].uid, selected[i].name,
                    selected[i].headUrl, null);
        }
        CacheManager cacheManager = CacheManager.getInstance(getContext());
        try {
            cacheManager.saveCache(ShareActivity.SERIAL_KEY_RECENT_AT,
                    cacheManager.serializeFriends(recents).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FriendItemData item = mShown.get(position);
        // The uid is marked only when the box accepts the friend; if addPeople returns false, the
        // row stays selectable.
        if (mAtEditBox != null && !mSelectedUids.contains(item.uid) && mAtEditBox.addPeople(item)) {
            mSelectedUids.add(item.uid);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bound check covers callbacks whose first position is past the shown list, such as an
        // empty list, where firstVisibleItem is 0 and the size is 0.
        if (mIndicator != null && firstVisibleItem < mShown.size()) {
            mIndicator.setText(String.valueOf(mShown.get(firstVisibleItem).index));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    class FriendAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mShown.size();
        }

        @Override
        public Object getItem(int position) {
            return mShown.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already holds the header and the name, in that order, so only a new
            // row builds them; the getChildAt indexes below rely on that order.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(getContext());
                row.setOrientation(LinearLayout.VERTICAL);
                TextView header = new TextView(getContext());
                header.setBackgroundColor(0xffdddddd);
                header.setTextColor(0xff666666);
                row.addView(header);
                TextView name = new TextView(getContext());
                name.setTextSize(16);
                // Converts 10 density-independent pixels to pixels, e.g. 20 at density 2.0.
                int padding = (int) (10 * getResources().getDisplayMetrics().density);
                name.setPadding(padding, padding, padding, padding);
                row.addView(name);
            }
            FriendItemData item = mShown.get(position);
            TextView header = (TextView) row.getChildAt(0);
            // isFirst was set for the full list and need not mark a group start in the filtered
            // one, so headers are hidden while searching.
            header.setVisibility(item.isFirst && mSearch == null ? View.VISIBLE : View.GONE);
            header.setText(String.valueOf(item.index));
            TextView name = (TextView) row.getChildAt(1);
            name.setText(item.name);
            name.setTextColor(mSelectedUids.contains(item.uid) ? 0xff1969aa : 0xff000000);
            return row;
        }
    }
}
