/*
 * Shows the user's friends in a pullable, indexed list so the user can pick people to mention,
 * then hands the chosen mention text back to the caller. onCreate inflates the layout, wires the
 * views and listeners in init, and then starts a GetFriendListTask whose callback loads the result
 * into the FriendListView. A pull-to-refresh drops the cached friend list before starting a new
 * task, so that task fetches from the network. A side strip of 28 labels turns a vertical touch
 * position into an index character and passes it to the list.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.views.AtEditBox;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout;
import com.meltavex.mobile.rmsdk.component.share.views.PullableLayout.PullRefreshListener;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class ChooseFriendActivity extends Activity{

    FriendListView  mFriendListView;
   
    /**
     * Assigned in onCreate only after init returns; the refresh listener reads it only when a pull
     * happens, so it is set by then.
     */
    CacheManager    mCacheManager;
    
    PullableLayout  mPullLayout;
    
    private TextView      mIndicator;
    
    AtEditBox       mEtAt;
    
    private Button mBtnBack;
    
    private Button mBtnDone;
    
    private LinearLayout mSpeedIndex;
    
    /**
     * The task may serve cached data, and its callback runs on the UI thread to replace the list
     * data and rebuild it; a null result from a failed fetch goes straight to setData.
     */
    private void getFriendList() {
        GetFriendListTask task = new GetFriendListTask(this, new GetFriendsListener() {
            
            @Override
            public void onFinishGetFriends(FriendItemData[] data) {
                mFriendListView.setData(data);
                mFriendListView.reInit();
            }
        });

        task.execute();
    }
    
    
    private void init() {
        mBtnBack = (Button) findViewById(ResourcesUtils.getIdId(this,
                "renren_share_choose_btnback"));
        mBtnDone = (Button) findViewById(ResourcesUtils.getIdId(this,
                "renren_share_choose_btndone"));
        mIndicator = (TextView) findViewById(ResourcesUtils.getIdId(this,
                "renren_share_choose_indicator"));
        
        
        mPullLayout = (PullableLayout) findViewById(ResourcesUtils.getIdId(this, "renren_share_pullalbelayout"));
        
        mEtAt = (AtEditBox) findViewById(ResourcesUtils.getIdId(this, "renren_share_choose_atedit"));
        
        mSpeedIndex = (LinearLayout) findViewById(ResourcesUtils.getIdId(this, "renren_share_choose_speedindex"));
      
        mFriendListView = (FriendListView) findViewById(ResourcesUtils.getIdId(
                this, "renren_share_choose_friendlistview"));
        mFriendListView.setCurrentIndicator(mIndicator);
        mFriendListView.setAtEditBox(mEtAt);
        
            mFriendListView.setScrollContainer(false);

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
               finish(); 
            }
        });
        mBtnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // The caller reads the mention text from the "atString" extra together with
             // RESULT_OK.
             String atString = mEtAt.getAtText();
             Intent intent = new Intent();
             intent.putExtra("atString", atString);
             setResult(RESULT_OK, intent);
             finish();
            }
        });
        mPullLayout.setPullRefreshListener(new PullRefreshListener() {

            @Override
            public void onRequestRefresh() {
                // Removing the cached list makes the new task miss its cache read and request from
                // the network, while the recent-mentions cache is kept.
                mCacheManager.removeCache("friendList");
                GetFriendListTask task = new GetFriendListTask(ChooseFriendActivity.this, new GetFriendsListener() {
                    
                    @Override
                    public void onFinishGetFriends(FriendItemData[] data) {
                        // The pull header is reset before the list is rebuilt, and this also
                        // happens when the fetch failed and data is null.
                        mPullLayout.onRefreshComplete();
                        mFriendListView.setData(data);
                        mFriendListView.reInit();
                    }
                });

                task.execute();
            }
        });
        initSpeedIndex();
    }

    
    /**
     * Fills the index strip with 28 equal-weight labels: '@', then 'A' to 'Z' (codes 65 to 90),
     * then '#', and maps touches on the strip to list positions.
     */
    private void initSpeedIndex() {
    	//首先添加@字符
        TextView indexTextView = new TextView(this);
        indexTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        indexTextView.setText("@");
        indexTextView.setTextSize(12);
        indexTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mSpeedIndex.addView(indexTextView);
        //添加A～Z字符
        for(int i = 65; i <= 90; i++)
        {
        	indexTextView = new TextView(this);
            indexTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            indexTextView.setText(String.valueOf((char)i));
            indexTextView.setTextSize(12);
            indexTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            mSpeedIndex.addView(indexTextView);
        }
        //添加#字符
        indexTextView = new TextView(this);
        indexTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        indexTextView.setText("#");
        indexTextView.setTextSize(12);
        indexTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mSpeedIndex.addView(indexTextView);
        
        mSpeedIndex.setEnabled(true);
        mSpeedIndex.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches outside the strip's height, such as a drag that leaves it, are ignored
				// but still consumed by returning true.
				int speedY = (int)event.getY();
				int height = v.getHeight();
				if(speedY >= 0 && speedY < height)
				{
					// 按触摸位置在28个索引（@、A～Z、#）中定位
					char moveIndex = (char) (((int)(((28 * speedY * 1.0f) / height)))+65 - 1);
					mFriendListView.setPosition(moveIndex);
				}
				return true;
			}
		});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and init needs the inflated
        // layout for its findViewById calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourcesUtils.getLayoutId(this, "renren_choosefriend"));
        init();
        
        mCacheManager = CacheManager.getInstance(this);
        getFriendList();
    }
}
