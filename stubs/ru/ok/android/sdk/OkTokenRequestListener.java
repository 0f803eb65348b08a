// Stand-in for the OK SDK's listener of sign-in results.
package ru.ok.android.sdk;

public interface OkTokenRequestListener {
	void onSuccess(String token);

	void onCancel();

	void onError();
}
