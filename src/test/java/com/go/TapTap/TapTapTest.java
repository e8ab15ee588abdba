/*
 * Robolectric tests for the TapTap activity. Each test builds a fresh activity, then calls its
 * static entry points or posts handler messages. It idles the main looper so queued work runs, and
 * checks the outcome through shadows: started intents, dialogs, toasts, log lines, alarms and
 * notifications. Billing tests read the lines SMS.checkFee logs under tag "SMS" and flip its
 * static paid flag, which every test shares and so must be restored.
 */
package com.go.TapTap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.game189.sms.SMS;

@RunWith(RobolectricTestRunner.class)
public class TapTapTest {
	private TapTap game;

	@Before
	public void startGame() {
		// setup() drives the activity through create, start and resume, which is what
		// startsTheGame relies on.
		game = Robolectric.buildActivity(TapTap.class).setup().get();
	}

	@Test
	public void startsTheGame() {
		assertTrue(game.isResumed());
	}

	@Test
	public void showMoreGamesOpensTheGamesPage() {
		TapTap.showMoreGames();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", intent.getDataString());
	}

	@Test
	public void checkNetworkShowsADialogThatConfirmDismisses() {
		game.getUIHandler().sendEmptyMessage(TapTap.MESSAGE_CHECK_NETWORK);
		// The message is only queued, so the looper must run before the dialog exists to be
		// fetched.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.CheckNetworkStatus), shadowOf(dialog).getMessage().toString());
		Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(game.getString(R.string.Confirm), confirm.getText().toString());
		confirm.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Idles the looper first so any posted checkFee call has logged, then returns the newest "SMS"
	 * entry; with no entry, get(-1) throws.
	 */
	private static String lastCharge() {
		ShadowLooper.idleMainLooper();
		List<ShadowLog.LogItem> charges = ShadowLog.getLogsForTag("SMS");
		return charges.get(charges.size() - 1).msg;
	}

	@Test
	public void buyItemChargesTheItemsFeeAndToastsTheAnswer() {
		TapTap.buyItem("Billing_Item_2");
		// The \d+ lets any number sit between the item name and fee code. While paid is false,
		// checkFee answers smsFail, which produces the failure toast.
		assertTrue(lastCharge().matches("checkFee 35金币\\d+ YOUR_FEE_CODE_ITEM_2 获取“35金币”,点击确定将会发送一条4元短信,不含信息费\\."));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		SMS.setPaid(true);
		try {
			TapTap.buyItem("Billing_Item_2");
			ShadowLooper.idleMainLooper();
			assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		} finally {
			// Resetting in finally keeps paid false for later tests even when the success
			// assertion fails.
			SMS.setPaid(false);
		}
	}

	@Test
	public void requestBuyingRelifeChargesTheLifeRefillUnderAFixedName() {
		TapTap.requestBuyingRelife();
		assertEquals("checkFee 生命回复 YOUR_FEE_CODE_ITEM_0 获取“生命回复”,点击确定将会发送一条6元短信,不含信息费.", lastCharge());
	}

	@Test
	public void cancelToastsAndGrantsNothing() {
		// Calls the listener's smsCancel directly, bypassing checkFee. A count of 1 shows the
		// cancel path raised exactly one toast.
		game.getSMSBilling().new MsgCallBack("Billing_Item_1").smsCancel("YOUR_FEE_CODE_ITEM_1", 2);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void freeLifeReminderReplacesTheAlarmAndClearsNotifications() {
		NotificationManager notifications = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.notify(7, new Notification());
		AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
		TapTap.postFreeLifeFullChargeNotification(60);
		// Taken between the two calls, so the expected trigger is now plus 300 s, that is 300000
		// ms, within a 5000 ms margin.
		long now = System.currentTimeMillis();
		TapTap.postFreeLifeFullChargeNotification(300);
		assertEquals(0, shadowOf(notifications).size());
		// One alarm left after two posts shows the second replaced the first.
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
		assertTrue(Math.abs(alarm.triggerAtTime - now - 300000) < 5000);
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(FreeLifeFullChargeAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

		// Delivering the saved broadcast runs the receiver, which posts notification id 0 pointing
		// back at TapTap.
		game.sendBroadcast(broadcast);
		ShadowLooper.idleMainLooper();
		Notification notification = shadowOf(notifications).getNotification(0);
		assertEquals(game.getString(R.string.FreeLifeFullChargeNotificationMessage1), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(game.getString(R.string.FreeLifeFullChargeNotificationMessage2), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(TapTap.class.getName(), open.getComponent().getClassName());
	}
}
