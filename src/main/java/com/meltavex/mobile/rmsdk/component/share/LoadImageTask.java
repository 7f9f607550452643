/*
 * Downloads one image from the URL given as the first execute argument and decodes it into a
 * Bitmap off the main thread. It then hands the bitmap to the owning ShareActivity, together with
 * that activity's current title and description.
 */
package com.meltavex.mobile.rmsdk.component.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 异步加载分享预览的缩略图
 */
class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {

    private ShareActivity mActivity;

    public LoadImageTask(ShareActivity activity) {
        mActivity = activity;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Any stream failure yields null, and so does data that BitmapFactory cannot decode;
        // onPostExecute still calls setContent with that null.
        try {
            InputStream in = new URL(params[0]).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the main thread; the title and description are read at this moment, not when the
        // task started.
        mActivity.setContent(result, mActivity.mShareTitle, mActivity.mShareDesc);
    }
}
