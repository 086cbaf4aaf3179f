/*
 * Runs one full session under Robolectric and prints what happened instead of asserting anything.
 * The activity is built and set up, then a sign-in is requested, and an order is placed only when
 * the pay property is given. The latest dialog and toast are printed, then the intent that
 * sign-out started. That intent is read from the controller's activity, so sign-out must come
 * before the controller pauses, stops and destroys it.
 */
package com.belmeto.game;

import android.app.AlertDialog;
import android.content.Intent;

import com.belmeto.minisdk.CommonSDKPortal;
import com.bignox.sdk.NoxSDKPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android launches the activity, then Unity's part is done; last the player signs
 * out and the activity is closed. Not run by default:
 * mvn -q test -Dtest=Launch [-Dpay=productID,price,billingBaseUrl,passport,serverid,role,rolename,device]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		// Sends the captured log lines to standard output, so the calls logged by the stubs show
		// up among the printed results.
		ShadowLog.stream = System.out;
		ActivityController<LianxuNativeActivity> controller = Robolectric.buildActivity(LianxuNativeActivity.class).setup();
		CommonSDKPortal.DoCommonSDKLogin();
		String pay = System.getProperty("pay");
		if (pay != null) {
			// The property needs eight comma-separated fields in the order of the usage line. The
			// limit of -1 keeps trailing empty fields, so an empty last value still counts as a
			// field.
			String[] v = pay.split(",", -1);
			CommonSDKPortal.PayForProduct(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
		}
		// This is null when no dialog was shown during this run, which the check below allows for.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null)
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		NoxSDKPlatform.getInstance().logout();
		Intent restart = shadowOf(controller.get()).getNextStartedActivity();
		System.out.println("sign-out started: " + restart.getComponent().getClassName() + " flags=" + restart.getFlags());
		controller.pause().stop().destroy();
	}
}
