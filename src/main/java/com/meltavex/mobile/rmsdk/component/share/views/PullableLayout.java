/*
 * Wraps a content view in a pull-to-refresh gesture: a GestureDetector sees every dispatched
 * touch, onScroll turns vertical drags into the top offset mPadding, and onLayout places the
 * RefreshLayout header just above that offset with the content below it. On release or fling,
 * ReleaseRunnable animates the offset back to zero or to the header height, and settling at the
 * header height calls onRefresh, which notifies the PullRefreshListener. The caller ends a refresh
 * with onRefreshComplete, which slides the header away. mState, mPadding and mLock are shared by
 * the gesture callbacks, layout and the animation.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Scroller;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class PullableLayout extends FrameLayout implements GestureDetector.OnGestureListener {
	private PullRefreshListener mPullListener;
	private View mContainer;
	private RefreshLayout mRefreshView;
	private GestureDetector mDetector;
	private int mIndicatorX;
	/**
	 * Header height, and also the threshold that decides between closing and starting a refresh;
	 * it equals the 70dp height RefreshLayout uses.
	 */
	private final int REFRESH_LAYOUT_HEIGHT = (int) (70 * getResources().getDisplayMetrics().density);
	/**
	 * Offset from the previous layout pass, compared in onLayout to tell whether the header is
	 * being pushed back up.
	 */
	private int mOldPadding;
	/**
	 * These two flags make onShow and onHiding run once per threshold crossing rather than on
	 * every layout.
	 */
	private boolean mShowNotified = false;
	private boolean mHideNotified = false;
	/**
	 * Set in onLayout while the header is open so dispatchTouchEvent swallows events instead of
	 * passing them to children; cleared at the start of each gesture in onDown.
	 */
	private boolean mLock = false;
	private static final int STATE_SHOWING = 1;
	private static final int STATE_INVISIABLE = 2;
	private static final int STATE_REFRESHING = 3;
	private static final int STATE_CLOSING = 4;
	/**
	 * These are static, so each new instance overwrites the hint strings for every instance.
	 */
	private static String PULL_TO_REFRESH = "";
	private static String RELEASE_TO_REFRESH = "";
	private static String REFRESHING = "";
	private static String LAST_UPDATE = "";

	/**
	 * Child 0 is the refresh header, so the content view is child 1.
	 */
	private View getContainer() {
		// The first lookup is cached; with only the header present it throws.
		if (mContainer == null) {
			if (getChildCount() > 1) {
				mContainer = getChildAt(1);
			} else {
				throw new RuntimeException("MUST CONTAINS AT LAST ONE VIEW");
			}
		}
		return mContainer;
	}

	public PullableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		PULL_TO_REFRESH = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_begin_hint"));
		RELEASE_TO_REFRESH = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_finish_hint"));
		REFRESHING = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pulling_hint"));
		LAST_UPDATE = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_last_update"));
		init();
	}

	public PullableLayout(Context context) {
		super(context);
		PULL_TO_REFRESH = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_begin_hint"));
		RELEASE_TO_REFRESH = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_finish_hint"));
		REFRESHING = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pulling_hint"));
		LAST_UPDATE = context.getResources().getString(
				ResourcesUtils.getStringId(getContext(),
						"renren_share_pull_last_update"));
		init();
	}

	private void LOG(String loginfo) {

	}

	private void init() {
		setBackgroundColor(0xfff0f0f0);
		mDetector = new GestureDetector(this);
		mHandler = new Handler();
		mReleaseRunnable = new ReleaseRunnable(this);
		mPadding = 0;
		mState = STATE_INVISIABLE;
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		// Drags that start in the rightmost 30dp strip of the screen are ignored by onScroll.
		mIndicatorX = (int) (displayMetrics.widthPixels - 30
				* displayMetrics.density);
		mRefreshView = new RefreshLayout(getContext());
		mRefreshView.setLayoutParams(new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, REFRESH_LAYOUT_HEIGHT));
		// Added here so the header is child 0 and the inflated content sits at index 1.
		addView(mRefreshView);
	}

	/**
	 * Applies one scroll step to mPadding; false lets the event reach the content, true consumes
	 * it. distance follows GestureDetector, so pulling down gives a negative value.
	 */
	private boolean move(float distance, int containerTop, int listTop) {
		LOG("======distance== " + distance + " containerTop " + containerTop + " listTop " + listTop);
		// While the release animation runs, drags are consumed without moving anything.
		if (mState != STATE_CLOSING) {
			if (distance > 0) {
				// Pushing up with the header already hidden snaps mPadding to zero and hands the
				// drag back to the list.
				if (containerTop <= 0) {
					if (mPadding != 0) {
						mPadding = 0;
						requestLayout();
					}
					return false;
				}
			} else {
				// Pulling down opens the header only when the list is scrolled to its very top.
				if (listTop != 0) {
					return false;
				}
			}
			int change;
			// Halve the drag distance, but move at least one pixel
			change = (distance > 0 && distance < 1) ? 1 : (distance > -1
					&& distance < 0) ? -1 : (int) (distance * 0.5);
			// Example: a drag of -20 gives change -10, so mPadding grows by 10; a drag of -0.4
			// still grows it by 1.
			mPadding -= change;
			requestLayout();
			mState = STATE_SHOWING;
		}
		return true;
	}

	private void onHide() {
		mShowNotified = false;
		mHideNotified = false;
		mRefreshView.reset();
		mRefreshView.setTopText(PULL_TO_REFRESH);
		mState = STATE_INVISIABLE;
	}

	private void onHiding() {
		mShowNotified = false;
		mHideNotified = true;
		mRefreshView.restoreArrow();
		mRefreshView.setTopText(PULL_TO_REFRESH);
	}

	private void onShow() {
		mHideNotified = false;
		mShowNotified = true;
		mRefreshView.rotateArrow();
		mRefreshView.setTopText(RELEASE_TO_REFRESH);
	}

	/**
	 * Past the header height the header settles at full height, which starts a refresh; otherwise
	 * it slides back to zero. A closed header is left alone.
	 */
	private void release() {

		if (mPadding != 0) {
			if (mPadding > REFRESH_LAYOUT_HEIGHT) {
				mHandler.removeCallbacks(mReleaseRunnable);
				// The container's top equals mPadding after the last layout pass.
				mReleaseRunnable.setMovement(getContainer().getTop(),
						REFRESH_LAYOUT_HEIGHT);
				mHandler.post(mReleaseRunnable);
			} else {
				mHandler.removeCallbacks(mReleaseRunnable);
				mReleaseRunnable.setMovement(getContainer().getTop(), 0);
				mHandler.post(mReleaseRunnable);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees each event first, so onScroll and onFling can take over a drag before
		// children see it.
		boolean consume = mDetector.onTouchEvent(ev);
		LOG("======detector result========" + consume + " lock" + mLock);
		if (!consume) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.release();
				// While the header is open, the up or cancel is not passed on to the children.
				if (mState != STATE_INVISIABLE) {
					return true;
				}
			}
		}
		if (!mLock) {
			consume = consume ? consume : super.dispatchTouchEvent(ev);
		} else {
			consume = true;
		}
		return consume;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		mLock = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		LOG("==========onFling===" + mPadding);
		// A fling while the header is open, except during a refresh, settles the header the same
		// way a release does.
		if (mPadding > 0 && mState != STATE_REFRESHING) {
			release();
			return true;
		}
		return false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		// Layout drives the header's look: a zero offset resets it, rising above the header height
		// flips the arrow and shows the release hint, and shrinking back below it restores the
		// arrow.
		if (mPadding == 0) {
			onHide();
		}
		if (mPadding > 0) {
			mLock = true;
		}
		if (!mShowNotified && mPadding > REFRESH_LAYOUT_HEIGHT) {
			onShow();
		}
		if (mPadding < mOldPadding && mPadding > 0 && !mHideNotified
				&& mPadding < REFRESH_LAYOUT_HEIGHT) {
			onHiding();
		}
		// The header sits directly above the content, so at mPadding 0 it lies fully above the top
		// edge; the content is laid out taller by the header height.
		mRefreshView.layout(0, mPadding - REFRESH_LAYOUT_HEIGHT,
				getMeasuredWidth(), mPadding);
		getContainer().layout(0, mPadding, getMeasuredWidth(),
				getMeasuredHeight() + REFRESH_LAYOUT_HEIGHT + mPadding);
		mOldPadding = mPadding;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	/**
	 * Called from ReleaseRunnable when the header settles at full height; mState stays refreshing
	 * until a later release animation changes it.
	 */
	public void onRefresh() {
		mRefreshView.setRefreshing();
		mRefreshView.setTopText(REFRESHING);
		mState = STATE_REFRESHING;
		if (mPullListener != null) {
			mPullListener.onRequestRefresh();
		}
	}

	/**
	 * Slides the header from the current top back to zero; an end of 0 means no new refresh fires.
	 */
	public void onRefreshComplete() {
		mHandler.removeCallbacks(mReleaseRunnable);
		mReleaseRunnable.setMovement(getContainer().getTop(), 0);
		mHandler.post(mReleaseRunnable);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// The starting touch decides this. Movement only applies when the content is a FrameLayout
		// whose first child is a ListView; any other layout consumes the scroll without moving.
		if (e1.getX() > mIndicatorX) {
			return false;
		}
		int paddingTop = getContainer().getTop();
		View container = getContainer();
		if (container instanceof FrameLayout) {
			if (((FrameLayout) container).getChildCount() > 0) {
				View actualContainer = ((FrameLayout) container).getChildAt(0);
				if (actualContainer instanceof ListView) {
					if (((ListView) actualContainer).getCount() > 0) {
						View view = ((ListView) actualContainer)
								.getChildAt(0);
						int position = ((ListView) actualContainer)
								.getFirstVisiblePosition();
						int dist = view.getTop();
						// Once the list has scrolled past its first item, -1 marks it as not at
						// the top.
						dist = position > 0 ? -1 : dist;
						return move(distanceY, paddingTop, dist);
					} else if (((ListView) actualContainer).getCount() == 0) {
						return move(distanceY, paddingTop, 0);
					}
				}
			}
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public void setPullRefreshListener(PullRefreshListener listener) {
		mPullListener = listener;
	}

	public void setLastUpdate(String lastUpdate) {
		mRefreshView.setBottomText(LAST_UPDATE + lastUpdate);
	}

	/**
	 * 顶部高度
	 */
	int mPadding;
	/**
	 * 状态
	 */
	int mState;
	/**
	 * 回弹辅助对象
	 */
	ReleaseRunnable mReleaseRunnable;
	Handler mHandler;

	public interface PullRefreshListener {

		void onRequestRefresh();
	}

	/**
	 * Animates mPadding from start to end by reposting itself on mHandler each step; the Scroller
	 * only supplies an x value that runs from 0 to start minus end over 800 ms.
	 */
	class ReleaseRunnable implements Runnable {

		private Scroller scroller;
		private int start;
		private int end;
		final PullableLayout pullableLayout;

		public ReleaseRunnable(PullableLayout layout) {
			pullableLayout = layout;
			scroller = new Scroller(pullableLayout.getContext());
		}

		/**
		 * A non-zero end is the header height, so finishing there starts a refresh.
		 */
		public void onReachPoint(int end) {
			if (end != 0) {
				pullableLayout.onRefresh();;
			}
		}

		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				pullableLayout.mState = PullableLayout.STATE_CLOSING;
				int changedX = scroller.getCurrX();
				// Example: start 200 and end 140 give a scroll of 60, so mPadding moves from 200
				// down toward 140.
				pullableLayout.mPadding = start - changedX;
				// Within 3 pixels of the target the offset snaps to it and the scroller stops, so
				// the next run takes the finished branch.
				if (pullableLayout.mPadding - end <= 3) {
					pullableLayout.mPadding = end;
					scroller.forceFinished(true);
				}
				pullableLayout.requestLayout();
				pullableLayout.mHandler.post(pullableLayout.mReleaseRunnable);
			} else {
				onReachPoint(end);
				// Zeroing end means a later run without a new setMovement calls onReachPoint with
				// 0, so no refresh fires.
				this.start = this.end = 0;
				pullableLayout.mHandler.removeCallbacks(pullableLayout.mReleaseRunnable);
			}
		}

		public void setMovement(int startX, int endX) {
			// A top of zero or less leaves the previous targets and scroller state unchanged.
			if (startX > 0) {
				this.start = startX;
				this.end = endX;
				scroller.startScroll(0, 0, startX - endX, 0, 800);
			}
		}
	}

}
