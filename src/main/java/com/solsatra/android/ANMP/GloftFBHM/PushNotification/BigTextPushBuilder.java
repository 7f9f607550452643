/*
 * Builds an expanded big-text notification from a title, body text, small icon, timestamp and tap
 * intent. configure stores its arguments in the fields inherited from PushBuilder and then calls
 * build. build reads those fields together with autoCancel, the context, the do-not-disturb check
 * and the custom-sound settings on SimplifiedAndroidUtils. On every build the large icon is
 * decoded from PushTheme and scaled to the platform's large-icon size.
 */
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
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(title).setContentText(text).setSmallIcon(iconId).setWhen(when).setContentIntent(contentIntent).setTicker(title).setAutoCancel(autoCancel);
        // The big-text style repeats the title and the full text, so the expanded notification is
        // not cut down to a single line.
        Notification.BigTextStyle style = new Notification.BigTextStyle();
        style.setBigContentTitle(title);
        style.bigText(text);
        builder.setStyle(style);
        // During do-not-disturb time no defaults are set at all, so the notification arrives
        // without the default sound, vibration or lights.
        if (!DontDisturbPolicy.isDontDisturbeTime(context))
        {
            if ((!SimplifiedAndroidUtils.useCustomSound) || (SimplifiedAndroidUtils.customSoundName == null))
            {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
            else
            {
                try
                {
                    // getIdentifier returns 0 when no raw resource has that name, which leads to
                    // the all-defaults branch.
                    int resId = context.getResources().getIdentifier(SimplifiedAndroidUtils.customSoundName, "raw", context.getPackageName());
                    if(resId > 0){
                        // custom sound from res/raw, keep default vibration and lights
                        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + SimplifiedAndroidUtils.customSoundName));
                        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
                    }
                    else{
                        builder.setDefaults(Notification.DEFAULT_ALL);
                    }
                }
                catch (Exception e)
                {
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    e.printStackTrace();
                }
            }
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), PushTheme.getIcon());
        // getDimension returns pixels as a float and the cast truncates them; the icon is then
        // scaled to that box with filtering off.
        int imageHeight = (int)context.getResources().getDimension(android.R.dimen.notification_large_icon_height);
        int imageWidth = (int)context.getResources().getDimension(android.R.dimen.notification_large_icon_width);
        builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, imageWidth, imageHeight, false));
        return builder.build();
    }
}
