/*
 * Handles broadcasts for local push alarms after initialising LocalPushManager. A boot broadcast
 * either fires one alarm by id, when its extras carry pn_ddms_flag "1", or reloads the stored
 * alarms. Any other broadcast is treated as a fired alarm: its content bundle becomes a
 * notification, the stored alarm named by lID is cancelled and deleted, and the content is
 * rebroadcast as JSON inside the app's own package. All exceptions are swallowed, so a malformed
 * intent produces nothing.
 */
package com.solsatra.android.ANMP.GloftFBHM.PushNotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Iterator;

import org.json.JSONObject;

public class LocalPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LocalPushManager.Init(context);

            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
                boolean bScheduled = false;

                try {
                    Bundle bExtras = intent.getExtras();
                    // A flag of "1" fires only the named alarm and returns before the stored
                    // alarms are reloaded. Any other value, or no extras, falls through to
                    // LoadAlarmInfo.
                    if (bExtras != null && bExtras.containsKey("pn_ddms_flag") && bExtras.getString("pn_ddms_flag").equals("1")) {
                        bScheduled = true;
                        LocalPushManager.TriggerAlarm(bExtras.getString("pn_alarm_id"));
                        return;
                    }
                } catch (Exception ex) {
                    // bScheduled becomes true just before TriggerAlarm, so an exception from
                    // TriggerAlarm returns without reloading. An exception thrown earlier still
                    // reaches LoadAlarmInfo.
                    if (bScheduled)
                        return;
                }

                LocalPushManager.LoadAlarmInfo();
            } else {
                Bundle bExtras = intent.getExtras();
                JSONObject jsonObj = new JSONObject();
                if (bExtras != null) {
                    // Content is looked up under the package name plus ".alarm_content", e.g.
                    // "a.b.alarm_content" for package "a.b".
                    Bundle extraData = bExtras.getBundle(context.getPackageName() + ".alarm_content");
                    
                    if (extraData!= null) {
                        String message = "", subject = "", type = "", LID = "", url = "";
    
                        // Every key goes into jsonObj whatever its name, and the five known keys
                        // are also copied into locals. A missing key leaves its local as the empty
                        // string.
                        for (Iterator<String> iter = extraData.keySet().iterator(); iter.hasNext();) {
                            String sKey;
    
                            sKey = iter.next();
                            if(sKey.equals("body"))
                            {
                                // A non-String value under a known key throws ClassCastException,
                                // which the outer catch swallows, so no notification is shown.
                                message = (String) extraData.get("body");                        
                            }                        
                            else if ( sKey.equals("subject") ){
                                subject = (String) extraData.get("subject");                        
                            }
                            else if ( sKey.equals("type") ) {
                                type = (String) extraData.get("type");                        
                            }
                            else if ( sKey.equals("url") ) {
                                url = (String) extraData.get("url");                        
                            }
                            else if ( sKey.equals("lID") ) {
                                LID = (String) extraData.get("lID");                        
                            } 
                            
                            try {
                                jsonObj.put(sKey, extraData.get(sKey));
                            } catch (Exception e) {
                            }
                        }
                        
                        // An empty body means no notification and no rebroadcast, and the alarm is
                        // neither cancelled nor deleted.
                        if ("".equals(message) || SimplifiedAndroidUtils.isTypeBlock(type))
                            return;

                        // Icon and sound are static fields on SimplifiedAndroidUtils, set or
                        // cleared for each alarm so a previous alarm's values do not carry into
                        // this notification.
                        if (extraData.containsKey("customIcon")) {
                            SimplifiedAndroidUtils.hasCustomIcon = true;
                            SimplifiedAndroidUtils.customIcon = (String) extraData.get("customIcon");
                        } else {
                            SimplifiedAndroidUtils.hasCustomIcon = false;
                            SimplifiedAndroidUtils.customIcon = null;
                        }
    
                        if (extraData.containsKey("sound")) {
                            SimplifiedAndroidUtils.useCustomSound = true;
                            SimplifiedAndroidUtils.customSoundName = (String) extraData.get("sound");
                        } else {
                            SimplifiedAndroidUtils.useCustomSound = false;
                            SimplifiedAndroidUtils.customSoundName = null;
                        }    
                        
                        // The launch intent is built first because generateNotification takes it
                        // as the notification's action.
                        Intent launchIntent = SimplifiedAndroidUtils.getLaunchIntent(context,message,type,url,extraData);
                        SimplifiedAndroidUtils.generateNotification(context,message,subject,type,launchIntent);
    
                        // An empty lID skips both the cancel and the database cleanup below.
                        if ( LID.length() > 0) 
                            LocalPushManager.CancelAlarm(LID);
    
                        if ( LID.length() >0) {
                            // The shared database is opened on first use and kept in the static
                            // field for later alarms.
                            if (SimplifiedAndroidUtils.database == null) {
                                SimplifiedAndroidUtils.database = new PushDatabase(context);
                                SimplifiedAndroidUtils.database.open();
                            }
    
                            SimplifiedAndroidUtils.database.deleteByColumn("pn_alarm_id", LID);
                            // The backup runs after the delete, so the saved copy no longer lists
                            // this alarm.
                            SimplifiedAndroidUtils.BackupDatabase();
                        }
                                                        
                        Intent iPush = new Intent("com.solsatra.android.ANMP.GloftFBHM_pushbroadcast");                        
                        iPush.putExtra("get_broadcast_push",jsonObj.toString());                                                     
                        // Setting the package restricts delivery to receivers inside this app.
                        iPush.setPackage(context.getPackageName());
                        context.sendBroadcast(iPush);                   
                    }                  
                }
            }
        } catch (Exception e) {
        }
    }
}
