// Stand-in for the operator's SMS billing SDK: the answers that SMS.checkFee gives.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String paramCode);
	void smsFail(String paramCode, int errorCode);
	void smsCancel(String paramCode, int errorCode);
}
