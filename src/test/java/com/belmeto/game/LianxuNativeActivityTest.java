/*
 * Tests LianxuNativeActivity under Robolectric against the stubbed Unity player and Nox platform.
 * Each test gets a freshly set-up activity, drives it directly or through CommonSDKPortal, and
 * checks log lines, dialogs and toasts. The Unity stub logs each call it receives under the tag
 * Unity, and the Nox stub logs each order under Nox, so these logs show calls that leave no other
 * trace.
 */
package com.belmeto.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.belmeto.minisdk.CommonSDKPortal;
import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.unity3d.player.UnityPlayer;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LianxuNativeActivityTest {
	private ActivityController<LianxuNativeActivity> controller;
	private LianxuNativeActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(LianxuNativeActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Returns the messages logged under one tag, in the order they were logged.
	 */
	private List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	// The login object nested in the last message that Unity was sent.
	private JSONObject sentLogin() {
		// Only the last Unity line is read, so call this right after the step that sends the
		// login.
		List<String> unity = logs("Unity");
		String message = unity.get(unity.size() - 1);
		assertTrue(message.startsWith("PaymentManager.Message: "));
		// The payload is JSON whose value field is itself a JSON string, so it is parsed twice and
		// uid, channel and ext come from the inner object.
		JSONObject outer = (JSONObject) JSONValue.parse(message.substring("PaymentManager.Message: ".length()));
		assertEquals("login", outer.get("type"));
		return (JSONObject) JSONValue.parse((String) outer.get("value"));
	}

	private void pay(String price) {
		CommonSDKPortal.PayForProduct("p1", price, "http://localhost/pay", "acct", "3", "r9", "hero", "dev");
	}

	@Test
	public void startShowsPlayerAndReadsConfig() {
		assertTrue(activity.getMainView() instanceof UnityPlayer);
		assertTrue(activity.getMainView().isAttachedToWindow());
		assertEquals("{\"pid\":\"305\"}", activity.getTapoConfigFromRaw());
		// Only the first line logged under lianxu is checked, so the pid line has to be logged
		// before any other lianxu line.
		assertTrue(logs("lianxu").get(0).endsWith(" pid:305"));
	}

	@Test
	public void lifeCycleAndKeysReachPlayer() {
		controller.pause().resume().configurationChange(new Configuration());
		activity.onWindowFocusChanged(true);
		// An ACTION_MULTIPLE event for key A, code 29, must reach the player's onKeyMultiple. The
		// ACTION_DOWN for B must add no Unity line.
		activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B));
		controller.pause().stop().destroy();
		// Setup adds init and the first resume, stop adds nothing, and destroy ends with quit.
		assertEquals(List.of("init 1 false", "resume", "pause", "resume", "configurationChanged",
				"windowFocusChanged true", "onKeyMultiple 29", "pause", "quit"), logs("Unity"));
	}

	@Test
	public void signInSendsUnityTheUidAndShowsBoard() {
		CommonSDKPortal.DoCommonSDKLogin();
		JSONObject inner = sentLogin();
		// The stub makes a random UUID at each sign-in, so the test compares against the
		// activity's private field rather than a fixed value.
		String uid = ReflectionHelpers.getField(activity, "uid");
		assertNotNull(uid);
		assertEquals(uid, inner.get("uid"));
		// json-simple parses whole numbers as Long, hence 330001L.
		assertEquals(330001L, inner.get("channel"));
		assertEquals("公告", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void loginMessageNestsExtWithQuotes() {
		// An ext holding quotes and a trailing backslash must survive both layers of JSON
		// unchanged.
		CommonSDKPortal.onLoginSuccess("a1", 330001, "say \"hi\"\\");
		JSONObject inner = sentLogin();
		assertEquals("a1", inner.get("uid"));
		assertEquals("say \"hi\"\\", inner.get("ext"));
	}

	@Test
	public void signOutStartsActivityOnClearedStack() {
		NoxSDKPlatform.getInstance().logout();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(LianxuNativeActivity.class.getName(), intent.getComponent().getClassName());
		// Exact equality means no flag other than CLEAR_TOP may be set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void buyAfterSignInOrdersAndShowsUnpaid() {
		CommonSDKPortal.DoCommonSDKLogin();
		pay("6");
		// A price of 6 becomes 600 coins. The private info joins productID, passport, serverid,
		// role and device with colons, leaving out price, URL and role name.
		assertEquals(List.of("order title=黄金 coin=600 privateInfo=p1:acct:3:r9:dev"), logs("Nox"));
		// A positive coin gets the stub's status 1503, and a coin of 0 or less gets 1510. Each
		// status shows its own toast.
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		pay("0");
		assertEquals("消费金额不合法", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyBeforeSignInOrdersNothing() {
		pay("6");
		// Before sign-in no order reaches the stub and no toast is shown.
		assertTrue(logs("Nox").isEmpty());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void paidOrderShowsSuccess() {
		// This replaces the singleton that getInstance returns with one that reports status 0, so
		// the order counts as paid.
		ReflectionHelpers.setStaticField(NoxSDKPlatform.class, "instance", new NoxSDKPlatform() {
			@Override
			public void noxConsume(KSConsumeEntity order, OnConsumeListener listener) {
				listener.finish(new NoxEvent<KSConsumeEntity>(0, "paid", order));
			}
		});
		CommonSDKPortal.DoCommonSDKLogin();
		pay("6");
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}
}
