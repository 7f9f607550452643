/*
 * Base of the share flows: ShareLinkProcess and SharePhotoProcess each override one share
 * overload, check their input, build a request and call request. request tells the
 * ShareProgressListener that sharing has begun, then forwards the connection center's asynchronous
 * outcome as completion or as an error. The listener must be set before share is called, because
 * request uses it without a check.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.core.RMConnectCenter;
import com.meltavex.mobile.rmsdk.core.async.ResponseListener;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;
import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.exception.RRException;

import java.io.File;

/**
 * 分享的处理过程：通知开始，在后台发送请求，结束时通知完成或出错
 */
public abstract class ShareProcess {

    public interface ShareProgressListener {
        void onShareBegin();

        void onShareComplete();

        void onShareError(String errorMessage);
    }

    protected Context mContext;

    private ShareProgressListener mListener;

    public ShareProcess(Context context) {
        mContext = context;
    }

    public void setShareProgressListener(ShareProgressListener listener) {
        mListener = listener;
    }

    /**
     * 上传一张照片
     */
    public void share(File image, String caption) {
        // An overload that a subclass does not override throws, so calling the photo variant on a
        // link process fails at once.
        throw new UnsupportedOperationException();
    }

    /**
     * 发表一个链接
     */
    public void share(String url, String title, String thumbUrl, String desc, String comment) {
        throw new UnsupportedOperationException();
    }

    protected <T extends ResponseBase> void request(RequestBase<T> request) {
        // Begin is reported synchronously, before the request is handed over, so the listener sees
        // begin before complete or error.
        mListener.onShareBegin();
        RMConnectCenter.getInstance(mContext).request(request, new ResponseListener<T>() {
            @Override
            public void onComplete(T response) {
                mListener.onShareComplete();
            }

            @Override
            public void onRRException(RRException e) {
                // Only the message reaches the listener; the numeric code from RRException.getCode
                // is dropped.
                mListener.onShareError(e.getMessage());
            }
        });
    }
}
