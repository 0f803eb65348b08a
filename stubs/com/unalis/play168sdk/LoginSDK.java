// Stand-in for the Ucube login SDK: keeps the session that its stand-in login screen opens.
package com.unalis.play168sdk;

import android.content.Context;
import android.content.Intent;

import com.unalis.play168sdk.baseLib.SdkManagr;

public class LoginSDK {
	// The session's game account, or null. It lasts as long as the process.
	static String sessionAccount;
	private static Context context;
	private SdkManagr.SDKListener listener;

	public LoginSDK(Context context) {
		LoginSDK.context = context;
	}

	// No session of the stand-in is a direct play.
	public void setEnableGameAccountForDirectPlay(boolean enable) {
	}

	public void setSDKListener(SdkManagr.SDKListener listener) {
		this.listener = listener;
	}

	public void initWithGameID(String gameId, String version) {
	}

	public void checkSession() {
		listener.checkSessionComplete(sessionAccount != null, false);
	}

	public static Intent OpenSession() {
		return new Intent(context, LoginActivity.class);
	}

	public void closeSession(Context context) {
		sessionAccount = null;
	}

	public void fetchGameAccountFromSession() {
		if (sessionAccount != null) {
			listener.didReceiveGameAccount(sessionAccount);
		} else {
			listener.didReceiveGameAccountFailWithError("No session");
		}
	}
}
