/*
 * Shows a compose screen for sharing either a local photo file or a link with a user comment
 * through a shared connect center. A static share() call packs the content into an Intent and
 * starts the screen; onCreate then binds views, reads the Intent, wires listeners and preview, and
 * logs in first if needed. After login it shows the user name and starts a background friend-list
 * fetch. The done button hands the comment to a photo or link share process whose callbacks show
 * progress, then finish with RESULT_OK or toast the error. A static flag blocks a second launch
 * while the screen is in the foreground.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mobile.rmsdk.component.share.utils.CacheManager;
import com.meltavex.mobile.rmsdk.component.share.utils.LogUtils;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView;
import com.meltavex.mobile.rmsdk.component.share.views.FriendListView.FriendItemData;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.LoginListener;
import com.meltavex.mobile.rmsdk.core.RMConnectCenter.OnAccessTokenExpiredListener;
import com.meltavex.mobile.rmsdk.core.utils.ResourcesUtils;
import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 分享界面，有两种分享方式
 * <ul>
 * <li> 上传一张照片
 * <li> 发表链接
 * </ul>
 */
public class ShareActivity extends Activity implements
        ShareProcess.ShareProgressListener {
    /**
     * Intent extra keys; each share() overload writes some of them and getData() reads them back
     * under the same names.
     */
    private static final String INTENT_KEY_UPLOAD_IMAGE = "upload_image";
    private static final String INTENT_KEY_SHARE_TYPE = "share_type";

    private static final String INTENT_KEY_SHARE_URL = "share_url";
    private static final String INTENT_KEY_SHARE_TITLE = "share_title";
    private static final String INTENT_KEY_SHARE_DESC = "share_desc";
    private static final String INTENT_KEY_CAPTION = "caption";

    private static final String INTENT_KEY_SHARE_THUMB_URL = "share_thumb_url";

    private static final String INTENT_KEY_SHARE_COMMENT = "share_comment";

    /**
     * Set true by share() and onResume(), and false by onPause() and onDestroy(), so share() only
     * refuses a launch while an instance is starting or resumed.
     */
    private static boolean sShowing = false;
    /**
     * Request code for the friend chooser; onActivityResult() uses it to tell that result apart
     * from the login results it forwards to the connect center.
     */
    private static final int REQUEST_CODE_CHOOSEFRIEND = 10;

    /**
     * Cache keys used with CacheManager; relogin() removes the first two so a new account does not
     * see the old account's lists.
     */
    public static final String SERIAL_KEY_FRIEND_LIST = "friendList";
    public static final String SERIAL_KEY_RECENT_AT = "recentAt";
    public static final String SERIAL_KEY_LAST_UPDATE = "lastUpdate";

    /**
     * Static texts are loaded from resources in init(), so they hold nothing until an instance has
     * run onCreate().
     */
    public static String TEXT_NETWORK_ERROR;
    public static String TEXT_NO_FRIENDS;
    private static String TEXT_CLOSE_DIALOG_TITLE;
    private static String TEXT_CLOSE_DIALOG_YES;
    private static String TEXT_CLOSE_DIALOG_NO;
    /**
     * Comment limit: above 240 characters the counter turns red and the done button refuses to
     * share.
     */
    private final int EDIT_TEXT_MAX_LENGTH = 240;

    private ImageButton mBtnAt;// 用来at好友的按钮
    private Button mBtnCancel;
    private Button mBtnDone;
    private Button mBtnSwitch;
    private TextView mTxtSwitchTip;// 切换账号的提示
    EditText mEtComment;// 编辑框
    TextView mTxtCountview;// 输入的文字个数显示框
    private TextView mTxtPreviewTitle;// 预览信息的的标题
    private TextView mTxtPreview;// 预览信息的文本
    private ImageView mPreviewImage;// 预览信息的图片
    private LinearLayout mLyPreviewContentLayout;// 保存预览的信息
    private TextView mTxtUserName;// 用来显示用户名
    private int mShareType;
    private File mUploadImage;
    private String mEditContent;

    private String mShareUrl;
    String mShareTitle;
    private String mShareThumbUrl;
    String mShareDesc;
    private CacheManager mCacheManager;

    FriendListView.FriendItemData[] mFriendsData;

    RMConnectCenter mCenter;

    Handler mHandler;
    ProgressDialog mDialog;
    Toast mToast;

    private void LOG(String msg) {
    }

    /**
     * Requires a logged-in connect center; it is called from onCreate() when already logged in and
     * from each login-success callback.
     */
    final void fillData() {
        LogUtils.log("为界面填充数据", "Fill data");
        mTxtUserName.setText(mCenter.getUsername());
        getFriendList();
    }

    private int getAtCount() {// 获得@的个数
        int count = 0;// 用于记录at的个数
        // 获取用户输出的文本框内的信息
        Editable txt = mEtComment.getText();
        String regex = "@([^((?!\\().)*$]|[.])+\\([0-9]+\\)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(txt);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /*
     * 获取Activity传递过来的分享内容
     */
    private void getData() {
        LogUtils.log("获取分享内容", "Fetch share content");
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing type gives -1, which matches neither case, so no share fields are set and the
        // done button keeps its layout text.
        mShareType = intent.getIntExtra(INTENT_KEY_SHARE_TYPE, -1);
        switch (mShareType) {
            case 0:// 上传照片
                mUploadImage = (File) intent
                        .getSerializableExtra(INTENT_KEY_UPLOAD_IMAGE);
                mEditContent = intent.getStringExtra(INTENT_KEY_CAPTION);
                // mBtnDone is bound in init(), so init() must run before this method.
                mBtnDone.setText(ResourcesUtils.getStringId(this, "renren_share_upload"));
                break;
            case 1:// 发表链接
                mShareUrl = intent.getStringExtra(INTENT_KEY_SHARE_URL);
                mShareTitle = intent.getStringExtra(INTENT_KEY_SHARE_TITLE);
                mShareThumbUrl = intent.getStringExtra(INTENT_KEY_SHARE_THUMB_URL);
                mShareDesc = intent.getStringExtra(INTENT_KEY_SHARE_DESC);
                mEditContent = intent.getStringExtra(INTENT_KEY_SHARE_COMMENT);
                mBtnDone.setText(ResourcesUtils.getStringId(this, "renren_share_share"));
                break;
        }

    }

    private void getFriendList() {
        // Fetches only once per instance; the callback stores the result, and a later call finds
        // mFriendsData set and skips the fetch.
        if (mFriendsData == null) {
            GetFriendListTask task = new GetFriendListTask(this,
                    new GetFriendsListener() {

                        @Override
                        public void onFinishGetFriends(FriendItemData[] data) {
                            mFriendsData = data;
                        }

                    });
            task.execute();
        }
    }

    /**
     * Reads the cached timestamp as UTF-8 decimal milliseconds; a missing or zero value falls back
     * to now. Only the encoding exception is caught, so non-numeric cached bytes throw
     * NumberFormatException to the caller.
     */
    private String getLastUpdate() {
        long lastUpdate = 0;
        byte[] result = mCacheManager.getCache(SERIAL_KEY_LAST_UPDATE);
        if (result != null) {
            try {
                lastUpdate = Long.parseLong(new String(result, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (lastUpdate == 0) {
            lastUpdate = System.currentTimeMillis();
        }
        // The pattern gives a two-digit year, month and day, then 24-hour hours and minutes.
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm");
        return format.format(new Date(lastUpdate));
    }

    /**
     * Binds every view, loads the static texts and creates the handler, dialog and cache. mCenter
     * must already be set, because the last step registers on it.
     */
    private void init() {
        LogUtils.log("初始化分享界面", "Init share interface");
        mBtnDone = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btndone"));
        mBtnAt = (ImageButton) findViewById(ResourcesUtils.getIdId(this, "renren_share_atbutton"));
        mBtnCancel = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btncancel"));
        mBtnSwitch = (Button) findViewById(ResourcesUtils.getIdId(this, "renren_share_btnswitch"));
        mTxtSwitchTip = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_switchtip"));
        mEtComment = (EditText) findViewById(ResourcesUtils.getIdId(this, "renren_share_comment"));
        mTxtUserName = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_username"));
        mTxtCountview = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_countview"));
        mTxtPreviewTitle = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_preview_title"));
        mTxtPreview = (TextView) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewcontent"));
        mLyPreviewContentLayout = (LinearLayout) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewcontent_layout"));
        mPreviewImage = (ImageView) findViewById(ResourcesUtils.getIdId(this, "renren_share_previewimage"));
        TEXT_CLOSE_DIALOG_TITLE = getResources().getString(ResourcesUtils.getStringId(this,
                "renren_text_close_dialog_title"));
        TEXT_CLOSE_DIALOG_YES = getResources().getString(ResourcesUtils.getStringId(this,
                "renren_text_close_dialog_yes"));
        TEXT_CLOSE_DIALOG_NO = getResources().getString(ResourcesUtils.getStringId(this,
                "renren_text_close_dialog_no"));
        TEXT_NETWORK_ERROR = getResources().getString(
                ResourcesUtils.getStringId(this, "renren_text_network_error"));
        TEXT_NO_FRIENDS = getResources().getString(ResourcesUtils.getStringId(this,
                "renren_text_no_friends"));
        mHandler = new Handler();
        mDialog = new ProgressDialog(this);
        mCacheManager = CacheManager.getInstance(this);
        // Keeps the counter as "length/240" on every edit; at 241 characters it reads "241/240" in
        // red, and at 240 or fewer in grey.
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                if (len > EDIT_TEXT_MAX_LENGTH) {
                    mTxtCountview.setTextColor(Color.RED);
                } else {
                    mTxtCountview.setTextColor(0xff666666);
                }
                mTxtCountview.setText(len + "/" + EDIT_TEXT_MAX_LENGTH);
            }

        });

        // Token expiry is posted through mHandler, so relogin() touches views on the thread that
        // created the handler in onCreate(), whichever thread reports the expiry.
        mCenter.setOnAccessTokenExpiredListener(new OnAccessTokenExpiredListener() {
            @Override
            public void onExpired() {
                mHandler.post(new Runnable() {
                    public void run() {
                        relogin();
                    }
                });
            }
        });
    }

    /**
     * With a thumbnail URL, a 10x10 blank bitmap is passed first so setContent() keeps the image
     * view shown and sets its scale type. The loading drawable then replaces it while
     * LoadImageTask fetches the URL.
     */
    private void loadImage() {
        LOG("========share url===" + mShareThumbUrl);
        if (!TextUtils.isEmpty(mShareThumbUrl)) {
            setContent(Bitmap.createBitmap(10, 10, Config.ARGB_8888), mShareTitle,
                    mShareDesc);
            setLoading(true);
            LoadImageTask task = new LoadImageTask(this);
            task.execute(mShareThumbUrl);
        } else {
            // With no thumbnail, the image view is hidden and only the title and description are
            // shown.
            setContent(null, mShareTitle, mShareDesc);
        }

    }

    /**
     * An empty comment closes at once. Otherwise a confirm dialog finishes on yes and only
     * dismisses itself on no.
     */
    final void onClose() {
        // 根据是否有输出的内容来判断是否弹出提示框
        Editable txt = mEtComment.getText();
        if (!TextUtils.isEmpty(txt)) {
            new AlertDialog.Builder(this).setTitle(TEXT_CLOSE_DIALOG_TITLE)
                    .setPositiveButton(TEXT_CLOSE_DIALOG_YES, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setNegativeButton(TEXT_CLOSE_DIALOG_NO, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            finish();
        }
    }

    /**
     * Saves the typed comment into mEditContent before logging out, so setUpShareLayoutListeners()
     * can put it back in the box after the new login.
     */
    final void relogin() {
        mEditContent = mEtComment.getText().toString();
        mCenter.logout();
        // Drops the cached friend and recent lists so the next account starts without them.
        mCacheManager.removeCache(SERIAL_KEY_FRIEND_LIST);
        mCacheManager.removeCache(SERIAL_KEY_RECENT_AT);
        mTxtUserName.setText("");
        // Replaces any earlier login listener. Success refills the user name and rebinds listeners
        // and preview, while cancel closes the screen.
        mCenter.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess() {
                fillData();
                setUpShareLayoutListeners();
            }

            @Override
            public void onLoginCanceled() {
                finish();
            }
        });
        mCenter.login(this, true);
    }

    /**
     * A null title or description hides its view with GONE, and nothing here makes it visible
     * again. The CENTER scale type is set only when both a description and an icon are given.
     */
    final void setContent(Bitmap icon, String title, String desc) {
        if (title == null) {
            mTxtPreviewTitle.setVisibility(View.GONE);
        } else {
            mTxtPreviewTitle.setText(title);
        }
        mLyPreviewContentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        if (desc == null) {
            mTxtPreview.setVisibility(View.GONE);
        } else {
            mTxtPreview.setText(desc);
            if (icon != null) {// icon不存在的时候不设置缩放方式
                mPreviewImage.setScaleType(ImageView.ScaleType.CENTER);
            }
        }
        if (icon == null) {
            mPreviewImage.setVisibility(View.GONE);
        } else {
            mPreviewImage.setImageBitmap(icon);
        }
    }

    /**
     * Only true has an effect; false leaves the current image in place.
     */
    final void setLoading(boolean showLoading) {
        if (showLoading) {
            mPreviewImage.setImageResource(ResourcesUtils.getDrawableId(this, "renren_social_plugin_share_loading"));
        }
    }

    /*
     * 设置控件的监听
     */
    final void setUpShareLayoutListeners() {
        LogUtils.log("为控件设置监听", "Set listener for widget");
        // Restores the saved comment and puts the cursor at its end. This runs again after each
        // login success, so the box always shows mEditContent as last saved.
        mEtComment.setText(mEditContent);
        int len = mEtComment.getText().length();
        mEtComment.setSelection(len);
        mBtnAt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showChooseFriendsView();
            }

        });
        mBtnDone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Checks the limit again at send time, because the counter only colours the
                    // text and does not stop input beyond 240.
                    if (mEtComment.getText() != null && mEtComment.getText().toString().length() > EDIT_TEXT_MAX_LENGTH) {
                        Toast.makeText(ShareActivity.this, ResourcesUtils.getStringId(ShareActivity.this, "renren_share_overload"), Toast.LENGTH_LONG).show();
                    } else {
                        startShare();
                    }

                } catch (IllegalArgumentException e) {
                    if (mToast != null) {
                        mToast.setText(e.getMessage());
                    } else {
                        mToast = Toast.makeText(getApplicationContext(),
                                e.getMessage(), Toast.LENGTH_SHORT);
                    }
                    mToast.show();
                }
            }
        });
        mBtnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onClose();
            }

        });
        mBtnSwitch.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relogin();
            }

        });
        mTxtSwitchTip.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                relogin();
            }

        });
        // Builds the preview from the share type. A photo is decoded from its file path with no
        // title or description, and a link goes through loadImage().
        switch (mShareType) {
            case 0:// 上传照片
                Bitmap bm = BitmapFactory.decodeFile(mUploadImage
                        .getAbsolutePath());
                setContent(bm, null, null);
                break;
            case 1:// 发表链接
                loadImage();
                break;
        }
    }

    /**
     * Link entry point. Null arguments are logged and ignored, and a call while an instance is
     * showing returns silently. The caller receives request code 1 with RESULT_OK only if the
     * share completes, otherwise RESULT_CANCELED.
     */
    public static synchronized void share(Activity ac,
                                          PublishLinkShareRequest request) {// 这个函数被调用时，传递的是一个分享的连接
        LogUtils.log("启动分享链接界面", "Launch the interface of share link");
        if (ac == null || request == null) {
            LogUtils.logError(
                    "调用share(Activity, PublishLinkShareRequest)时'activity' 和 'shareRequest'不能为空",
                    "When invoking share(Activiyt, PublishLinkShareRequest), 'activity and 'shareRequest' can not be null");
            return;
        }
        if (sShowing) {
            return;
        }
        // Set before starting the activity so a second call that comes before onResume() is also
        // refused.
        sShowing = true;
        Intent intent = new Intent(ac, ShareActivity.class);
        intent.putExtra(INTENT_KEY_SHARE_TYPE, 1);
        intent.putExtra(INTENT_KEY_SHARE_URL, request.getUrl());
        intent.putExtra(INTENT_KEY_SHARE_TITLE, request.getTitle());
        intent.putExtra(INTENT_KEY_SHARE_THUMB_URL, request.getThumbUrl());
        intent.putExtra(INTENT_KEY_SHARE_DESC, request.getDesc());
        intent.putExtra(INTENT_KEY_SHARE_COMMENT, request.getComment());
        ac.startActivityForResult(intent, 1);
        LogUtils.setProjectID(ac);
        LogUtils.actionLog("18001", ac);

    }

    /**
     * Photo entry point with the same guards as the link overload. The File is passed as a
     * Serializable extra and the caption becomes the starting comment.
     */
    public static synchronized void share(Activity ac, File uploadImage,
                                          String caption) {// 这个分享是分享一张照片
        LogUtils.log("启动上传照片界面", "Launch the interface of photo upload");
        if (ac == null || uploadImage == null) {
            LogUtils.logError(
                    "调用share(Activity, File, String)时'activity' 和 'uploadImage'不能为空",
                    "When invoking share(Activiyt, File, String), 'activity and 'uploadImage' can not be null");
            return;
        }
        if (sShowing) {
            return;
        }
        sShowing = true;
        Intent intent = new Intent(ac, ShareActivity.class);
        intent.putExtra(INTENT_KEY_SHARE_TYPE, 0);
        intent.putExtra(INTENT_KEY_UPLOAD_IMAGE, uploadImage);
        intent.putExtra(INTENT_KEY_CAPTION, caption);
        ac.startActivityForResult(intent, 1);
        LogUtils.setProjectID(ac);
        LogUtils.actionLog("18002", ac);

    }

    final void showChooseFriendsView() {
        Intent intent = new Intent(this, ChooseFriendActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSEFRIEND);
    }

    /**
     * Sends the current comment text through a new process each time. This activity is the
     * progress listener, so onShareBegin(), onShareComplete() and onShareError() drive the dialog
     * and the result.
     */
    final void startShare() {
        LOG("=======start share====" + mShareType);
        switch (mShareType) {
            case 0: {
                ShareProcess process = new SharePhotoProcess(
                        getApplicationContext());
                process.setShareProgressListener(this);
                process.share(mUploadImage, mEtComment.getText().toString());
                break;
            }
            case 1: {
                ShareProcess process = new ShareLinkProcess(
                        getApplicationContext());
                process.setShareProgressListener(this);
                process.share(mShareUrl, mShareTitle, mShareThumbUrl, mShareDesc,
                        mEtComment.getText().toString());
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful chooser result appends its "atString" extra to the comment. A canceled
        // chooser result is dropped, and every other request code goes to the connect center,
        // which the login flow started with this activity relies on.
        if (resultCode == Activity.RESULT_OK
                && requestCode == REQUEST_CODE_CHOOSEFRIEND) {
            if (data != null) {
                String atString = data.getStringExtra("atString");
                if (!TextUtils.isEmpty(atString)) {
                    mEtComment.append(atString);
                }
            }
        } else if (requestCode != REQUEST_CODE_CHOOSEFRIEND) {
            mCenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The connect center must be obtained before init(), which registers the token-expiry
        // listener on it.
        mCenter = RMConnectCenter.getInstance(this);
        setContentView(this.getResources().getIdentifier("renren_share", "layout", this.getPackageName()));
        init();
        getData();
        // Called here with no user yet so the saved comment and preview appear at once. The
        // login-success callback calls it again to rebind after the account is known.
        setUpShareLayoutListeners();
        // Default result; only onShareComplete() changes it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        if (mCenter.hasLogin()) {
            fillData();
        } else {
            mCenter.setLoginListener(new LoginListener() {

                @Override
                public void onLoginCanceled() {
                    LogUtils.log("登录取消退出分享界面", "Login canceled and finish share activity");
                    finish();
                }

                @Override
                public void onLoginSuccess() {
                    LogUtils.log("登录成功", "Login ");
                    fillData();
                    setUpShareLayoutListeners();
                }

            });
            LogUtils.log("开始登录", "Start login");
            mCenter.login(this, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the expiry listener so the center cannot call relogin() on this destroyed
        // instance. It also dismisses the progress dialog so its window is not left attached to
        // the finished activity.
        mCenter.setOnAccessTokenExpiredListener(null);
        sShowing = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sShowing = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        sShowing = true;
        super.onResume();
    }

    @Override
    public void onShareBegin() {
        mDialog.setMessage(getResources().getString(ResourcesUtils.getStringId(getApplicationContext(),
                "renren_share_sending")));
        mDialog.show();
    }

    @Override
    public void onShareComplete() {
        // Dismisses the dialog, reports RESULT_OK to the caller and closes, all on the handler's
        // thread.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mDialog.dismiss();
                setResult(Activity.RESULT_OK);
                finish();
            }

        });
    }

    @Override
    public void onShareError(final String errorMessage) {
        // Leaves the screen open with the comment intact so the user can retry after the toast.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mDialog.dismiss();
                Toast.makeText(getApplicationContext(), errorMessage,
                        Toast.LENGTH_LONG).show();
            }

        });
    }
}
