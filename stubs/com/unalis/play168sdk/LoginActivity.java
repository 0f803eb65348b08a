// Stand-in for the Ucube login screen: signs in the stand-in account, 401 with none.
package com.unalis.play168sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import stubs.Accounts;

public class LoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginSDK.sessionAccount = Accounts.get("ucube.account");
		setResult(RESULT_OK, new Intent().putExtra("com.unalis.LoginSDK.LoginResult",
				new SDKResult(LoginSDK.sessionAccount == null ? 401 : 200)));
		finish();
	}
}
