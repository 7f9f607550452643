package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public final class BigTextPushBuilder extends PushBuilder
{
    public BigTextPushBuilder(Context context){
        super(context);
    }

    @Override
    public final Notification configure(String text, String title, int iconId, long when, PendingIntent contentIntent)
    {
        this.text = text;
        this.title = title;
        this.iconId = iconId;
        this.when = when;
        this.contentIntent = contentIntent;
        return build();
    }

    @Override
    public final Notification build()
    {
        Notification.Builder localBuilder = new Notification.Builder(context);
        localBuilder.setContentTitle(title).setContentText(text).setSmallIcon(iconId).setWhen(when).setContentIntent(contentIntent).setTicker(title).setAutoCancel(autoCancel);
        Notification.BigTextStyle localBigTextStyle = new Notification.BigTextStyle();
        localBigTextStyle.setBigContentTitle(title);
        localBigTextStyle.bigText(text);
        localBuilder.setStyle(localBigTextStyle);
        if (!DontDisturbPolicy.isDontDisturbeTime(context))
        {
            if ((!SimplifiedAndroidUtils.useCustomSound) || (SimplifiedAndroidUtils.customSoundName == null))
            {
                localBuilder.setDefaults(-1);
            }
            else
            {
                try
                {
                    int resId = context.getResources().getIdentifier(SimplifiedAndroidUtils.customSoundName, "raw", context.getPackageName());
                    if(resId > 0){
                        // custom sound from res/raw, keep default vibration and lights
                        localBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + SimplifiedAndroidUtils.customSoundName));
                        localBuilder.setDefaults(6);
                    }
                    else{
                        localBuilder.setDefaults(-1);
                    }
                }
                catch (Exception e)
                {
                    localBuilder.setDefaults(-1);
                    e.printStackTrace();
                }
            }
        }
        Bitmap localBitmap = BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon());
        int imageHeight = (int)context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        int imageWidth = (int)context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        localBuilder.setLargeIcon(Bitmap.createScaledBitmap(localBitmap, imageWidth, imageHeight, false));
        return localBuilder.build();
    }
}
