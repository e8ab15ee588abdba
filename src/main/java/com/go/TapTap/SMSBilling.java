/*
 * Charges for an item by text message through SMS.checkFee and reports the result. initPurchase
 * must run first, because checkFee and every result toast use the stored activity; TapTap calls it
 * in onCreate. Each purchase gets its own MsgCallBack that holds the item id. Only a successful
 * charge passes that id back to native code through TapTap.gotItem. Failure and cancellation only
 * log and show a toast.
 */
package com.go.TapTap;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class SMSBilling {
	static final String TAG = "TapTap";

	public static final String RESULT_UPBRANCES =  "com.infinit.multimodebilling.upbrances";
	public static final String CANCEL_PAY = "isCancel";
	public static final String UPBRACES_MSG = "upbrances";
	public static final String REQUEST_CHECK_ERROR = "com.infinit.multimodebilling.checkerror";
	public static final String PAY_CANCEL_ACTION = "com.infinit.multimodebilling.paycancel";
	public static final String REQUEST_ERRORMSG = "errorMsg";

	private Activity ownerActivity;

	/**
	 * Result listener for a single checkFee call. It keeps the item id because the callbacks
	 * receive only the fee code.
	 */
	class MsgCallBack implements SMSListener {
		private String itemID;
		MsgCallBack(String itemID){
			this.itemID = itemID;
		}
		public void smsOK(String paramCode) {
			TapTap.gotItem(itemID);
			Toast.makeText(ownerActivity, "支付成功", 1000).show();
		}

		public void smsFail(String paramCode, int errorCode) {
			Log.e("SMSListener","计费失败!"+"计费点:"+paramCode+
				                      " 错误码:"+errorCode); 
			Toast.makeText(ownerActivity, "支付失败", 1000).show();
		}

		public void smsCancel(String paramCode, int errorCode) {
			Log.e("SMSListener","用户点击取消!"+"计费点:"+paramCode+
				                      " 错误码:"+errorCode);
			Toast.makeText(ownerActivity, "取消支付", 1000).show();
		}
	}


	public void initPurchase(Activity owner) {
		ownerActivity = owner;
	}

	public void buyItem(String itemID) {
		Log.d(TAG, "buyItem. "+itemID);
		// These defaults are used for any id other than the four known items, and checkFee is
		// still called with them.
		String feeName = "XXX";
		String feeCode = "XXX";
		String feeContent = "XXX";
		String payTip = "发送成功！已成功购买！";
		
		Log.d(TAG, "Launching purchase flow for " + itemID);
		if(itemID.equals("Billing_Item_0")) {//生命回复
			feeName = "生命回复";
			feeCode = "YOUR_FEE_CODE_ITEM_0";
			feeContent = "获取“"+ feeName + "”,点击确定将会发送一条6元短信,不含信息费.";
		} else if(itemID.equals("Billing_Item_1")) {//15金币
			// Unlike item 0, each coin pack appends the current time in milliseconds to its fee
			// name, so repeated purchases get distinct names.
			feeName = "15金币"+System.currentTimeMillis();
			feeCode = "YOUR_FEE_CODE_ITEM_1";
			feeContent = "获取“15金币”,点击确定将会发送一条2元短信,不含信息费.";
		} else if(itemID.equals("Billing_Item_2")) {//35金币
			feeName = "35金币"+System.currentTimeMillis();
			feeCode = "YOUR_FEE_CODE_ITEM_2";
			feeContent = "获取“35金币”,点击确定将会发送一条4元短信,不含信息费.";
		} else if(itemID.equals("Billing_Item_3")) {//100金币
			feeName = "100金币"+System.currentTimeMillis();
			feeCode = "YOUR_FEE_CODE_ITEM_3";
			feeContent = "获取“100金币”,点击确定将会发送一条10元短信,不含信息费.";
		}
		// If initPurchase has not been called, ownerActivity is null here and in every toast.
		SMS.checkFee(feeName, ownerActivity, new MsgCallBack(itemID),
				feeCode, feeContent, payTip);	
		
	}
}
