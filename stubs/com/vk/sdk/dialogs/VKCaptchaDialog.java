// Stand-in for VK's captcha dialog: a plain dialog that tells of the captcha.
package com.vk.sdk.dialogs;

import android.app.AlertDialog;

import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;

public class VKCaptchaDialog {
	private final VKError captchaError;

	public VKCaptchaDialog(VKError captchaError) {
		this.captchaError = captchaError;
	}

	/**
	 * No answer is taken here, unlike VK's dialog, which sends the typed captcha.
	 */
	public void show() {
		new AlertDialog.Builder(VKUIHelper.getTopActivity()).setTitle("Captcha")
				.setMessage(captchaError.errorReason).setPositiveButton("OK", null).show();
	}
}
