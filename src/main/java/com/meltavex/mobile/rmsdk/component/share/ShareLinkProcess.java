/*
 * Shares a link: checks the URL, builds a PublishLinkShareRequest from the five arguments and
 * sends it through ShareProcess.request, which reports progress to the listener.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mobile.rmsdk.share.PublishLinkShareRequest;

/**
 * 发表链接的分享过程
 */
public class ShareLinkProcess extends ShareProcess {

    public ShareLinkProcess(Context context) {
        super(context);
    }

    @Override
    public void share(String url, String title, String thumbUrl, String desc, String comment) {
        // TextUtils.isEmpty covers both null and "", so either fails before onShareBegin fires;
        // the title, thumbnail, description and comment are passed on unchecked.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("The link to share can not be empty");
        }
        PublishLinkShareRequest request = new PublishLinkShareRequest(url, title);
        request.setThumbUrl(thumbUrl);
        request.setDesc(desc);
        request.setComment(comment);
        request(request);
    }
}
