/*
 * An EditText for tagging friends in a share message: characters typed outside the name chips are
 * collected by AtTextWatcher as a search string and reported to the listener. A chosen friend is
 * appended as "@name(uid)" text, covered by an image of a styled TextView and by a clickable span
 * that removes it. mSelected and mSpanList are parallel lists whose indices must stay aligned,
 * because deletePeople finds a friend's text range through the span at the same index. addPeople
 * first calls the watcher's deleteInput to erase the typed search text, and CustomMovementMethod
 * turns taps on a chip into its removal.
 */
package com.meltavex.mobile.rmsdk.component.share.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;

import java.util.ArrayList;

public class AtEditBox extends EditText{

    /**
     * A zero-size UNSPECIFIED spec lets the offscreen FrameLayout in getDrawable measure to its
     * content's natural size.
     */
    private static final int MESEASURE_SPEC = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    /**
     * Selected friends in insertion order; entry i belongs to the chip whose span is mSpanList
     * entry i.
     */
    ArrayList<FriendItemData> mSelected;
    /**
     * The image span of each chip, parallel to mSelected, used to find that chip's start and end
     * in the Editable.
     */
    ArrayList<ImageSpan> mSpanList;
    
    AtEditBoxListener mListener;
    /**
     * Static, so the chip background is loaded by the first instance's init and shared by every
     * later instance.
     */
    protected static Drawable mNameBg;
    protected static final int MAX_AT_COUNT = 10; 
    private int mAtCount=0;
    /**
     * When true, addPeople shows a toast and adds nothing.
     */
    private boolean reachMax=false;

	private AtTextWatcher mTextWatcher;
	private Context mContext;
	
    /**
     * onSearchPeople receives the current search text, or null when a deletion happens with no
     * search text. onSelectComplete is fired from getAtText, and onDeletePeople fires when a chip
     * is tapped or its trailing space is deleted.
     */
    public interface AtEditBoxListener {
        public void onSearchPeople(String content);
        public void onSelectComplete(FriendItemData[] selected);
        public void onDeletePeople(FriendItemData people);
    }
    
    public AtEditBox(Context context) {
        super(context);
        mContext=context;
        init();
    }
    
    public AtEditBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }
    
    /**
     * Draws v into a bitmap by wrapping it in a FrameLayout, measuring it at natural size, laying
     * it out at the origin and reading the drawing cache. The bounds are set to the intrinsic size
     * so the ImageSpan draws it unscaled; v gains the FrameLayout as parent, so it must not
     * already have one.
     */
    private BitmapDrawable getDrawable(View v) {
        FrameLayout fl = new FrameLayout(getContext());
        fl.addView(v);
        fl.setDrawingCacheEnabled(true);
        fl.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        fl.measure(MESEASURE_SPEC, MESEASURE_SPEC);
        fl.layout(0,0,fl.getMeasuredWidth(),fl.getMeasuredHeight());
        Bitmap b = fl.getDrawingCache();
        BitmapDrawable bd = new BitmapDrawable(getContext().getResources(), b);
        bd.setBounds(0, 0, bd.getIntrinsicWidth(), bd.getIntrinsicHeight());
        return bd;
    }
    
    private void LOG(String msg) {
    }
    private void init() {
    	mSelected=new ArrayList<FriendItemData>();
        mSpanList=new ArrayList<ImageSpan>();
        
        mTextWatcher = new AtTextWatcher(this);
        // A plain EditText does not dispatch ClickableSpan taps, so this movement method is what
        // makes tapping a chip remove it.
        this.setMovementMethod(new CustomMovementMethod());
        addTextChangedListener(mTextWatcher);
        // The value has zero alpha, so the highlight drawn on a pressed clickable span is
        // invisible.
        this.setHighlightColor(0xffffff); 
        this.setHint(getContext().getString(ResourcesUtils.getStringId(getContext(), "renren_search_friends_name")));
        this.setTextSize(14);
        if (mNameBg == null) {
        	mNameBg= mContext.getResources().getDrawable(ResourcesUtils.getDrawableId(getContext(), "renren_social_plugin_share_list_name_bg"));
        }
    }
    
    /**
     * @param p
     * @return true 添加成功
     */
    public boolean addPeople(final FriendListView.FriendItemData p) {
    	LOG("==add p==" + p);
    	// Once the limit flag is set, no chip is built and the caller gets false.
    	if(reachMax){
    		Toast.makeText(getContext(), getContext().getString(ResourcesUtils.getStringId(getContext(), "renren_cannot_at_more")), Toast.LENGTH_LONG).show();
            return false;
    	}
        //get input @xx取消
        mTextWatcher.deleteInput();
        
        // Density is truncated before multiplying: at density 2.0 the padding is 12, giving left
        // 12, top 6, right 84 and bottom 12, while at 1.5 it is only 6.
        TextView tv = new TextView(getContext());
        tv.setText(" " + p.name + " ");
        tv.setTextSize(14);
        tv.setTextColor(0xff1969aa);
        int padding = 6 * (int)getResources().getDisplayMetrics().density;
        tv.setBackgroundDrawable(mNameBg);
        tv.setPadding(padding, padding>>1, padding*7, padding);
        ImageSpan span = new ImageSpan(getDrawable(tv));
        // The chip's underlying text; the spans below hide it behind the rendered image.
        String toAddSelectString = "@" + p.name + "(" + p.uid + ")";
        SpannableString ss = new SpannableString(toAddSelectString);
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                deletePeople(p);
                if (mListener != null) {
                    mListener.onDeletePeople(p);
                }
            }
        };
        // Both spans cover the whole string, and EXCLUSIVE_EXCLUSIVE keeps text typed at either
        // edge out of the chip.
        ss.setSpan(span, 0, toAddSelectString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(cs, 0, toAddSelectString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both lists grow together so their indices stay aligned.
        mSelected.add(p);
        mSpanList.add(span);
        // The appended text starts with '@', and the following space starts with ' ', so the
        // watcher returns early for both and the search state is untouched.
        append(ss);
        append(" ");
        checkCount();
        return true;
    }
    
    public void checkCount(){
    }
    
    public void updateAtCount(int count){
    }
    
    /**
     * p must currently be selected: indexOf gives its position in both parallel lists, and -1
     * would make remove throw.
     */
    public void deletePeople(FriendListView.FriendItemData p) {
    	LOG("====delete==" + p.name);
        int index = mSelected.indexOf(p);
        mSelected.remove(index);
        ImageSpan imgSpan = mSpanList.get(index);
        mSpanList.remove(index);
        //delete
        Editable e = getText();
        // The positions are read before any span is removed, since getSpanStart reports -1 for a
        // span that is no longer attached.
        int startIdx = e.getSpanStart(imgSpan);
        int endIdx = e.getSpanEnd(imgSpan);
        ClickableSpan[] clicks = e.getSpans(startIdx, endIdx, ClickableSpan.class);
        if (clicks != null) {
            for (ClickableSpan click : clicks) {
                e.removeSpan(click);
            }
        }
        e.removeSpan(imgSpan);
        // The single space that addPeople appended after the chip is removed too, and the length
        // check guards the end of the text.
        if (e.length() > endIdx && e.charAt(endIdx) == ' ') {
            endIdx += 1;
        }
        // This deletion passes through the watcher's delete branch, which shifts mCursorIndex if
        // the chip lay before the search text.
        getText().delete(startIdx, endIdx);
        checkCount();
    }
    
    /**
     * return "@Alice(10001) @Bob(10002) "  
     * @return
     */
    public String getAtText() {
        // Built from mSelected in selection order, not from the visible text.
        StringBuffer sb = new StringBuffer();
        if (mSelected != null) {
            for (FriendListView.FriendItemData data: mSelected) {
                sb.append("@").append(data.name).append("(").append(data.uid).append(") ");
            }
        }
        if (mListener != null) {
        	// The array is sized exactly, so toArray fills it; the listener sees a snapshot of the
        	// selection each time this is called.
        	FriendItemData[] datas=new FriendItemData[mSelected.size()];
        	mSelected.toArray(datas);
            mListener.onSelectComplete(datas);
        }
        return sb.toString();
    }

    /**
     * The search text occupies indices mCursorIndex - length + 1 through mCursorIndex of the text,
     * and mCursorIndex is -1 when there is no search. A chip removal found in onTextChanged is
     * recorded in mToDeleteIndex and carried out in afterTextChanged, where the TextWatcher
     * contract allows editing the text.
     */
    static class AtTextWatcher implements TextWatcher {

        final AtEditBox editBox;
        
        AtTextWatcher(AtEditBox editBox) {
            this.editBox = editBox;
            this.mToDeleteIndex = -1;
            this.mToSearchString = new StringBuffer();
            this.mCursorIndex = -1;
            mDeleted = false;
        }
        private CharSequence mBeforeText;
        private int mToDeleteIndex;
        private StringBuffer mToSearchString;
        private int mCursorIndex;
        private boolean mDeleted;
        
        @Override
        public void afterTextChanged(Editable s) {
            editBox.LOG("==========after text changed==" + s.toString());
            if (mToDeleteIndex != -1) {
                FriendItemData data = editBox.mSelected.get(mToDeleteIndex);
                editBox.deletePeople(data);
                if (editBox.mListener != null) {
                    editBox.mListener.onDeletePeople(data);
                }
                mToDeleteIndex = -1;
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
            // The old text is kept so onTextChanged can tell which character was removed.
            mBeforeText = s.toString();
            mToDeleteIndex = -1;
            editBox.LOG("===========beforeTextChanged======" + s+ " start = " + start + "count " + count);
        }
        public void deleteInput() {
            if (mToSearchString.length() > 0) {
                // Example: text "@A(1) jo" with search "jo" and mCursorIndex 7 searches from 6,
                // finds it at 6 and deletes 6 to 8. The watcher then trims the search to empty,
                // sets mCursorIndex to 5 and reports "".
                int index = editBox.getText().toString().indexOf(mToSearchString.toString(), mCursorIndex - mToSearchString.length() + 1);
                if (index >= 0) {
                    editBox.getEditableText().delete(index, index+mToSearchString.length());
                }
            }
        }
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        	// a single space deleted right after a name span removes that person
        	if (before==1 && count==0 && mBeforeText.charAt(start)==' ') {
                Editable e = editBox.getEditableText();
                // The character before the deleted space is the last character of a chip; the
                // lookup needs exactly one ImageSpan there and maps it to its index in mSpanList.
                if (start > 1) {
                    ImageSpan span[] = e.getSpans(start-1, start-1, ImageSpan.class);
                    if (span != null && span.length == 1) {
                        mToDeleteIndex = editBox.mSpanList.indexOf(span[0]);
                    }
                }
        	} 
        	if (before > 0 && count == 0) { //delete
                editBox.LOG("*********" +mCursorIndex + " " + mToSearchString.length() + " " + mToSearchString);
                // If the deletion ends before the search text, only the cursor shifts. With no
                // search text the search is reset and null is reported, and an overlap up to the
                // cursor trims the search text. Deletions after the cursor change nothing.
                int toSearchStart = mCursorIndex - mToSearchString.length() + 1;
                int endIdx = start + before;
                editBox.LOG("@@@@@@@@@@@@ delete start = " + start + " end " + endIdx + " searchstart " + toSearchStart);
                if (endIdx <= toSearchStart) { // before delete region
                    mCursorIndex -= before;
                } else if (mToSearchString.length() == 0) {
                    mCursorIndex = -1;
                    if (editBox.mListener != null) {
                        editBox.mListener.onSearchPeople(null);
                    }
                } else if (endIdx <= mCursorIndex + 1) { //before cursor
                    mCursorIndex -= before;
                    // Example: search "abc" at 6 to 8; a backspace at 8 gives endIdx 9, so the
                    // cursor becomes 7 and characters 2 to 3 are removed, leaving "ab".
                    mToSearchString.delete(Math.max(endIdx - toSearchStart - before, 0), endIdx - toSearchStart);
                    if (editBox.mListener != null) {
                        editBox.mListener.onSearchPeople(mToSearchString.toString());
                    }
                }
                editBox.LOG("----delete---------" + mToSearchString);
            } 
           
            if (before == 0 && count > 0) { // add
                CharSequence keywords = s.subSequence(start, start + count);
                editBox.LOG("=======add keywords=====" + keywords + ",mCursor" + mCursorIndex);
                
                // Insertions starting with a space or '@', including both of addPeople's appends,
                // never feed the search.
                if (keywords.charAt(0) == ' ' || keywords.charAt(0)=='@') {
                    return;
                }
                
                // The first typed character starts a new search at the insertion point.
                if (mToSearchString.length() == 0) {
                    editBox.LOG("=======CursorIndex = start=====" + start + ",");
                	mCursorIndex = start;
                } else if(mDeleted){
                    //delete # insert continuous
                	mCursorIndex = start;
                	mDeleted = false;
                }else if (mCursorIndex != start - 1){
                	if(mCursorIndex>start){
                		// text inserted before the search string shifts the cursor
                		mCursorIndex = mCursorIndex+count;
                	}
                    editBox.LOG("=======restartt=====" + start + ",mCur " + mCursorIndex+" to search "+mToSearchString);
                    editBox.getEditableText().delete(mCursorIndex - mToSearchString.length()+1, mCursorIndex +1);
                    mToSearchString.delete(0, mToSearchString.length());
                    mDeleted = true;
                    mToSearchString.append(keywords);
                    if (editBox.mListener != null) {
                        editBox.mListener.onSearchPeople(mToSearchString.toString());
                    }
                    return;
                } 
                
                mToSearchString.append(keywords);
                // A contiguous insert extends the search: typing one character at 8 sets the
                // cursor to 8.
                mCursorIndex = start + count -1;
                if (editBox.mListener != null) {
                    editBox.mListener.onSearchPeople(mToSearchString.toString());
                }
            }
            editBox.LOG("=======onTextChanged==========" + s + " start = " + start + " before " + before + "count " + count+" mC"+mCursorIndex);
        }
    };
    
    
    /**
     * Every context-menu action is reported as handled without reaching super, so cut, copy and
     * paste do nothing.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        // context menu actions such as paste are ignored
        return true;
    };
    
    /**
     * Both parallel lists are emptied together, then the text, which removes every chip.
     */
    public void reInit() {
        mSelected.clear();
        mSpanList.clear();
        getEditableText().clear();
    }
    
    public void setListener(AtEditBoxListener listener) {
        mListener = listener;
    }
    
    /**
     * Maps a touch to a text offset by removing padding and adding scroll, then fires the first
     * clickable span there on ACTION_UP. The line-width test skips taps to the right of a line's
     * text, where getOffsetForHorizontal would clamp to the last character. Every event still goes
     * to super, so scrolling and cursor placement keep working.
     */
    public static class CustomMovementMethod extends ScrollingMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                MotionEvent event) {
            int action = event.getAction();
            
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                
                ClickableSpan[] links = buffer.getSpans(off, off,
                        ClickableSpan.class);

                if (links.length != 0) {
                    float lineWidth = layout.getLineWidth(line);
                    if (lineWidth >= x) {
                        if (action == MotionEvent.ACTION_UP) {
                            links[0].onClick(widget);
                        }
                    }
                }
            }
            
            return super.onTouchEvent(widget, buffer, event);
        }
    }
    
}
