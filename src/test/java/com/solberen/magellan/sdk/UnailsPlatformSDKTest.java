/*
 * Drives the activity's platform SDK under Robolectric and checks what reaches the logs of the
 * Unity, Adjust and Chartboost calls. Each test starts a fresh activity in setUp, sets the SDK
 * type and calls the SDK. It then lets queued work and any result screen run through
 * UnityHostExample.settle, and compares the logged messages in order. Sign-in data comes from the
 * account file. Pointing stubs.accounts at /dev/null loads no properties, so every account lookup
 * gives null. tearDown restores the default file for the next test.
 */
package com.solberen.magellan.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnailsPlatformSDKTest {
	private static final String LOGIN = "PlatformSDK.kNdCPLoginNotification: ";
	private static final String RESULT = "PlatformSDK.kNdCPResultNotification: ";
	private ActivityController<MagellanActivity> controller;
	private SimplePlatformSDK sdk;

	@Before
	public void setUp() {
		controller = UnityHostExample.start();
		sdk = MagellanActivity.platformSDK;
	}

	@After
	public void tearDown() {
		System.clearProperty("stubs.accounts");
	}

	private void nobodySignsIn() {
		System.setProperty("stubs.accounts", "/dev/null");
	}

	private void restart(int sdkType) {
		// The old activity gets onPause, onStop and onDestroy before setUp builds a new one and
		// reads the new SDK from the static field.
		controller.pause().stop().destroy();
		setUp();
		sdk.setSdkType(sdkType);
	}

	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	// Returns all that has reached Unity.
	private List<String> login(int sdkType) throws Exception {
		sdk.setSdkType(sdkType);
		sdk.login();
		UnityHostExample.settle(controller);
		// The list holds every Unity message of the test, not just this login's, so a second
		// login's list starts with the first one's message.
		return logs("Unity");
	}

	@Test
	public void startCreatesChartboostWithTheManifestIdsAndAsksForAnInterstitial() {
		// Only activity setup has run, so every one of these calls comes from the SDK's start
		// callbacks.
		assertEquals(Arrays.asList("onCreate with signature cb-app-signature (app cb-app-id)",
				"onStart (app cb-app-id)", "startSession (app cb-app-id)",
				"showInterstitial (app cb-app-id)"), logs("Chartboost"));
	}

	@Test
	public void statTracksOnlyType10001AndPayConfirmThePriceInCents() {
		sdk.stat(7, "zzz");
		sdk.stat(10001, "abc123");
		sdk.payConfirm("gem", 2.5, "tok9");
		// The first entry, onResume, comes from setup; stat type 7 logs nothing, and 2.5 becomes
		// 250.0.
		assertEquals(Arrays.asList("onResume", "trackEvent abc123", "trackRevenue 250.0 tok9"),
				logs("Adjust"));
	}

	@Test
	public void vkLoginSendsTheUserUntilLogoutAndDenialAnEmptyString() throws Exception {
		login(101);
		assertTrue(sdk.isLogined());
		sdk.logout();
		assertFalse(sdk.isLogined());
		nobodySignsIn();
		// A denied login still sends a login notification, with nothing after the colon and space.
		assertEquals(Arrays.asList(LOGIN
				+ "{\"accountType\":\"101\",\"userName\":\"Ivan Petrov\",\"userId\":\"1001\"}",
				LOGIN), login(101));
	}

	@Test
	public void vkShareReportsSuccessAndAMissingFileAsFailure() throws Exception {
		login(101);
		File image = File.createTempFile("share", ".png");
		sdk.share("Look!", image.getPath());
		image.delete();
		sdk.share("Look!", image.getPath());
		// subList(1, 3) skips the login message at index 0; the second share fails because the
		// file has been deleted.
		assertEquals(Arrays.asList(RESULT + "{\"result\":\"1\",\"type\":\"1001\"}", RESULT
				+ "{\"result\":\"0\",\"type\":\"1001\"}"), logs("Unity").subList(1, 3));
	}

	@Test
	public void vkInviteReportsEachFriendAndAFailedFriendList() throws Exception {
		login(101);
		sdk.inviteAll("Join me");
		sdk.logout();
		sdk.inviteAll("Join me");
		String sent = RESULT + "{\"result\":\"1\",\"type\":\"1002\"}";
		// While signed in, the invite gives one success per friend, two here; after logout the
		// friend list request fails once.
		assertEquals(Arrays.asList(sent, sent, RESULT + "{\"result\":\"0\",\"type\":\"1002\"}"),
				logs("Unity").subList(1, 4));
	}

	@Test
	public void okLoginSendsTheUserUntilLogoutAndCancelAnEmptyString() throws Exception {
		login(102);
		assertTrue(sdk.isLogined());
		sdk.logout();
		assertFalse(sdk.isLogined());
		nobodySignsIn();
		assertEquals(Arrays.asList(LOGIN
				+ "{\"accountType\":\"102\",\"userName\":\"Olga Ivanova\",\"userId\":\"575\"}",
				LOGIN), login(102));
	}

	@Test
	public void ucubeLoginSendsTheAccountAndA401AnEmptyString() throws Exception {
		login(103);
		assertTrue(sdk.isLogined());
		nobodySignsIn();
		// The Ucube login runs through a result screen that settle creates and reports back; with
		// no account the screen returns status 401.
		assertEquals(Arrays.asList(LOGIN
				+ "{\"accountType\":\"103\",\"userName\":\"\",\"userId\":\"player168\"}",
				LOGIN), login(103));
	}

	@Test
	public void ucubeSessionCheckAtStartKeepsTheLoginUntilLogout() throws Exception {
		// The Ucube session outlives the activity, so each restarted SDK finds it through its
		// session check until logout closes it.
		login(103);
		restart(103);
		assertTrue(sdk.isLogined());
		sdk.logout();
		assertFalse(sdk.isLogined());
		restart(103);
		assertFalse(sdk.isLogined());
	}
}
