/*
 * Registers the device with Google Cloud Messaging and stores the returned registration id through
 * SimplifiedAndroidUtils.setGCMRegistrationId. The GoogleCloudMessaging instance is created once
 * and cached on the owner, so later runs reuse it. doInBackground returns 0 on success and 1 when
 * any step throws.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import com.google.android.gms.gcm.GoogleCloudMessaging;

//在后台向GCM注册设备并保存注册ID
final class GcmRegistrationTask extends AsyncTask {

    final SimplifiedAndroidUtils owner;

    GcmRegistrationTask(SimplifiedAndroidUtils owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected final Integer doInBackground(){
        try {
            if (owner.gcm == null) {
                owner.gcm = GoogleCloudMessaging.getInstance(SimplifiedAndroidUtils.contextRef.get());
            }//获取GCM实例
            //注册设备到GCM服务，返回注册ID
            String registerId = owner.gcm.register("YOUR_GCM_SENDER_ID");
            SimplifiedAndroidUtils.setGCMRegistrationId(SimplifiedAndroidUtils.contextRef.get(), registerId);
        } catch (Exception ex) {
            ex.printStackTrace();
            return new Integer(1);
        }
        return new Integer(0);
    }
}
