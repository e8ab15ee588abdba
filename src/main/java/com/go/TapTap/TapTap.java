/*
 * The main Cocos2d-x activity: it loads the native game library and connects it to Android
 * services. onCreate stores the instance in a static field, passes it to the SMS billing helper
 * and calls JNIInit. Every static method below uses that instance, so onCreate must have run
 * first. Purchases are posted as messages to UIHandler, which calls SMSBilling.buyItem on the
 * handler's thread. The free-life reminder is an RTC_WAKEUP alarm that broadcasts to
 * FreeLifeFullChargeAlarmReceiver.
 */
package com.go.TapTap;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TapTap extends Cocos2dxActivity {
	public static final int MESSAGE_CHECK_NETWORK = 10000;
	public static final int MESSAGE_BUY_ITEM = 20000;
	
	private Handler uiHandler;
	private SMSBilling mSMSBilling;
	private static TapTap instance = null;
	
	public TapTap() {
		// A Handler made in the constructor binds to the looper of the thread that builds the
		// activity, the main thread. Messages sent from other threads are therefore handled there.
		uiHandler = new UIHandler();
		mSMSBilling = new SMSBilling();
	}

	static {
		// Runs when the class loads, before any native method is called.
		System.loadLibrary("game");
	}
	public Handler getUIHandler() {
		return uiHandler;
	}
	public SMSBilling getSMSBilling() {
		return mSMSBilling;
	}
	
    protected void onCreate(Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	// Set before JNIInit, so any static method called from that point on finds an instance.
    	instance = this;
    	mSMSBilling.initPurchase(this);
    	JNIInit();
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }
    
  
    @Override
    public void onResume() {
        super.onResume();
     }
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy(); 
    }
    
    public static void postFreeLifeFullChargeNotification(int triggerAfterSeconds) {
    	System.out.println("Call postFreeLifeFullChargeNotification succeed");
    	NotificationManager notificationManager = (NotificationManager) instance.getSystemService(NOTIFICATION_SERVICE);
    	// Clears any notification already showing before the next reminder is scheduled.
    	notificationManager.cancelAll();
        AlarmManager alarm = (AlarmManager) instance.getSystemService(ALARM_SERVICE);
 
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // For example, 600 schedules the alarm ten minutes from now. A negative value gives a time
        // in the past, which AlarmManager fires at once.
        calendar.add(Calendar.SECOND, triggerAfterSeconds);
 
        Intent alarmReceiverIntent = new Intent(instance, FreeLifeFullChargeAlarmReceiver.class);
 
        // The same request code and intent return the same PendingIntent, so this set replaces any
        // earlier pending reminder instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(instance, 0,
        		alarmReceiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
 
        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        
    }
    
    public static void buyItem(final String itemID) {
		// Sent to the handler rather than calling billing directly, so the SMS flow runs on the
		// handler's thread.
		Message msg = new Message();
		msg.what = MESSAGE_BUY_ITEM;
		msg.obj = itemID;
		instance.getUIHandler().sendMessage(msg);
	}
    
    public static void requestBuyingRelife() {
    	buyItem("Billing_Item_0");
    }
    public static void showMoreGames() {
    	Uri uriUrl = Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041");
        Intent intent = new Intent(Intent.ACTION_VIEW, uriUrl);
        instance.startActivity(intent);
    }
    public static native void JNIInit();
    public static native void gotItem(String itemID);
    /**
     * Dispatches on msg.what: one case shows a dismiss-only network warning dialog, the other
     * passes the item id from msg.obj to billing.
     */
    private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MESSAGE_CHECK_NETWORK: {
				AlertDialog.Builder checkNetworkDialog = new AlertDialog.Builder(TapTap.this);
				checkNetworkDialog.setMessage(R.string.CheckNetworkStatus);
				checkNetworkDialog.setPositiveButton(R.string.Confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				checkNetworkDialog.create().show();
				} break;
			case MESSAGE_BUY_ITEM: {
				final String itemID = (String) msg.obj;
				mSMSBilling.buyItem(itemID);
				} break;
			}
		}
    }
}
