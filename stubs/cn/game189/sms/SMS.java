// Stand-in for the operator's SMS billing SDK: sends no SMS, logs what it is asked to charge and
// answers unpaid, unless a test's own call to setPaid(true) has set it to pay.
package cn.game189.sms;

import android.app.Activity;
import android.util.Log;

public class SMS {
	private static boolean paid = false;

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static void checkFee(String feeName, Activity activity, SMSListener listener, String feeCode, String feeContent, String payTip) {
		Log.i("SMS", "checkFee " + feeName + " " + feeCode + " " + feeContent);
		if (paid) {
			listener.smsOK(feeCode);
		} else {
			listener.smsFail(feeCode, 1);
		}
	}
}
