package com.belmeto.game;

import android.app.AlertDialog;

import com.belmeto.minisdk.CommonSDKPortal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android launches the activity, then Unity's part is done. Not run by default:
 * mvn -q test -Dtest=Launch [-Dpay=productID,price,billingBaseUrl,passport,serverid,role,rolename,device]
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(LianxuNativeActivity.class).setup();
		CommonSDKPortal.DoCommonSDKLogin();
		String pay = System.getProperty("pay");
		if (pay != null) {
			String[] v = pay.split(",", -1);
			CommonSDKPortal.PayForProduct(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null)
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
	}
}
