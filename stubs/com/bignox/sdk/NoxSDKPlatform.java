package com.bignox.sdk;

import android.content.Context;
import android.util.Log;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

import java.util.UUID;

/**
 * Stand-in for the Nox SDK's sign-in and billing service, which is not rebuilt here: every
 * sign-in succeeds with a new uid, and no order is ever paid.
 */
public class NoxSDKPlatform {
	private static NoxSDKPlatform instance;
	private OnLogoutListener logoutListener;
	private KSUserEntity user;

	public static void init(KSAppEntity appInfo, Context context, OnInitListener listener) {
		instance = new NoxSDKPlatform();
		listener.finish(new NoxEvent<KSAppEntity>(0, "init", appInfo));
	}

	public static NoxSDKPlatform getInstance() {
		return instance;
	}

	public void registerLogoutListener(OnLogoutListener listener) {
		logoutListener = listener;
	}

	public void noxLogin(OnLoginListener listener) {
		user = new KSUserEntity(UUID.randomUUID().toString());
		listener.finish(new NoxEvent<KSUserEntity>(0, "login", user));
	}

	// Unpaid: 1510 for a coin of 0 or less, else 1503.
	public void noxConsume(KSConsumeEntity order, OnConsumeListener listener) {
		Log.d("Nox", "order " + order);
		int status = order.getOrderCoin() <= 0 ? 1510 : 1503;
		listener.finish(new NoxEvent<KSConsumeEntity>(status, "unpaid", order));
	}

	// What the SDK's account screen does when the player signs out.
	public void logout() {
		KSUserEntity signedOut = user;
		user = null;
		logoutListener.finish(new NoxEvent<KSUserEntity>(0, "logout", signedOut));
	}
}
