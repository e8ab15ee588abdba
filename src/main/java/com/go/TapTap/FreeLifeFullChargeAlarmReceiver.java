/*
 * Shows a notification whenever its broadcast arrives. The notification plays the default sound,
 * clears itself when tapped, and opens the TapTap activity in a new task.
 * TapTap.postFreeLifeFullChargeNotification schedules the alarm that sends this broadcast.
 */
package com.go.TapTap;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
   when received broadcast and post notification
 */
public class FreeLifeFullChargeAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		//创建Notification
		Notification notification = new Notification(R.drawable.app_icon, context.getText(R.string.FreeLifeFullChargeNotificationMessage1), System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.defaults = Notification.DEFAULT_SOUND;
        Intent openGameIntent = new Intent(context, TapTap.class);
        // A BroadcastReceiver context is not an activity, so starting an activity from it needs
        // NEW_TASK.
        openGameIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and updates it instead of creating a
        // second one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, openGameIntent, PendingIntent.FLAG_UPDATE_CURRENT);        
        notification.setLatestEventInfo(context, context.getText(R.string.FreeLifeFullChargeNotificationMessage1), context.getText(R.string.FreeLifeFullChargeNotificationMessage2), contentIntent);
        //发出通知
        manager.notify(0, notification);
	}
}
