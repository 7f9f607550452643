/*
 * Builds the pull-to-refresh header as a horizontal row: an arrow or spinner on the left, two
 * stacked hint texts in the middle, and an empty spacer on the right. PullableLayout drives it
 * with rotateArrow and restoreArrow while dragging, setRefreshing once a refresh starts, reset
 * when the header closes, and the two text setters for the hint and the last-update line.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

public class RefreshLayout extends LinearLayout {

    private ImageView mArrowView;
    private Drawable mArrowBitmap;
    private ProgressBar mProgressBar;
    private TextView mTopText;
    private TextView mBottomText;
    /**
     * Converts the dp sizes in init into pixels.
     */
    private final float mDensity = getResources().getDisplayMetrics().density;
    private Context mContext;

    public RefreshLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        setBackgroundColor(0xfff0f0f0);
        setOrientation(HORIZONTAL);

        // 70dp matches the header height that PullableLayout lays this view out at.
        int height = (int) (70 * mDensity);
        int imgSize = (int) (44 * mDensity);
        int imgPading = (int) (20 * mDensity);
        int progressBarPading = (int) (10 * mDensity);

        LinearLayout progressArea = new LinearLayout(getContext());
        // The left column is a fixed 70dp wide and holds the arrow and the spinner in the same
        // slot.
        LayoutParams params = new LayoutParams(height,
                LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        progressArea.setLayoutParams(params);
        progressArea.setGravity(Gravity.RIGHT);

        mArrowView = new ImageView(getContext());
        LayoutParams arrowParams = new LayoutParams(imgSize, imgSize);
        arrowParams.leftMargin = imgPading;
        mArrowView.setLayoutParams(arrowParams);

        mArrowBitmap = mContext.getResources().getDrawable(
                ResourcesUtils.getDrawableId(mContext,
                        "renren_social_plugin_share_arrow"));
        mArrowView.setImageDrawable(mArrowBitmap);
        mArrowView.setVisibility(View.VISIBLE);

        mProgressBar = new ProgressBar(getContext(), null,
                android.R.attr.progressBarStyleSmall);
        // The spinner reuses the arrow's params, so it gets the same 44dp box and 20dp left
        // margin; reset, setRefreshing and init each leave exactly one of the two visible.
        mProgressBar.setLayoutParams(arrowParams);
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setPadding(progressBarPading, progressBarPading,
                progressBarPading, progressBarPading);

        progressArea.addView(mArrowView);
        progressArea.addView(mProgressBar);

        LinearLayout textArea = new LinearLayout(getContext());
        // Weight 1 lets the text column take whatever width the two 70dp side columns leave.
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        textArea.setLayoutParams(params);
        textArea.setOrientation(VERTICAL);
        
        // Both text views share this object, so any change to it affects both.
        LayoutParams textParams = new LayoutParams( LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
                textParams.gravity = Gravity.CENTER;

        mTopText = new TextView(getContext());
        mTopText.setText(getContext().getString(ResourcesUtils.getStringId(getContext(),
				"renren_refresh_after_pull")));
        mTopText.setTextSize(14);
        mTopText.setTextColor(0xffaaaaaa);
        mTopText.setLayoutParams(textParams);

        // Stays empty until setBottomText supplies the last-update text.
        mBottomText = new TextView(getContext());
        mBottomText.setTextSize(14);
        mBottomText.setTextColor(0xffaaaaaa);
        mBottomText.setLayoutParams(textParams);

        textArea.addView(mTopText);
        textArea.addView(mBottomText);

        // An empty 70dp column matching the left one, so the texts sit centred across the row.
        LinearLayout arrowArea = new LinearLayout(getContext());
        arrowArea.setLayoutParams(new LayoutParams(height,
                LayoutParams.WRAP_CONTENT));

        this.addView(progressArea);
        this.addView(textArea);
        this.addView(arrowArea);
    }

    /**
     * Returns to the idle look; the drawable is set again because setRefreshing cleared it.
     */
    public void reset() {
        mArrowView.clearAnimation();
        mProgressBar.setVisibility(View.GONE);
        mArrowView.setImageDrawable(mArrowBitmap);
        mArrowView.setVisibility(View.VISIBLE);
    }

    public void restoreArrow() {
        // Turns the arrow from -180 back to 0 degrees around its centre in 200 ms; fill-after
        // keeps the final angle once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        mArrowView.startAnimation(rotateAnimation);
    }

    public void rotateArrow() {
        // The opposite turn, 0 to -180, runs when the pull passes the refresh threshold;
        // restoreArrow starts from this angle.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        mArrowView.startAnimation(rotateAnimation);
    }

    public void setBottomText(String lastUpdate) {
        mBottomText.setText(lastUpdate);
    }

    public void setRefreshing() {
        // Clearing the animation drops any held rotation, so the arrow is upright when reset shows
        // it again.
        mArrowView.clearAnimation();
        mProgressBar.setVisibility(View.VISIBLE);
        mArrowView.setVisibility(View.GONE);
        mArrowView.setImageBitmap(null);
    }

    public void setTopText(String text) {
        mTopText.setText(text);
    }
}
