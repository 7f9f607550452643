/*
 * Shares a photo by uploading the given file with its caption in an UploadBinPhotoRequest, which
 * ShareProcess.request then sends and reports on.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.content.Context;

import com.meltavex.mobile.rmsdk.photos.UploadBinPhotoRequest;

import java.io.File;

/**
 * 上传照片的分享过程
 */
public class SharePhotoProcess extends ShareProcess {

    public SharePhotoProcess(Context context) {
        super(context);
    }

    @Override
    public void share(File image, String caption) {
        // isFile rejects both missing paths and directories, and the check runs before
        // onShareBegin fires.
        if (image == null || !image.isFile()) {
            throw new IllegalArgumentException("The photo to upload does not exist");
        }
        UploadBinPhotoRequest request = new UploadBinPhotoRequest(image);
        request.setCaption(caption);
        request(request);
    }
}
