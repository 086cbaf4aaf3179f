/*
 * Gives callers static entry points into the game activity and sends login results to Unity.
 * DoCommonSDKLogin and PayForProduct forward to LianxuNativeActivity.mainNativeActivity, so the
 * activity's onCreate must have run first. onLoginSuccess wraps the login data in a JSON message
 * for Unity and then opens the announcement board.
 */
package com.belmeto.minisdk;

import android.util.Log;

import com.belmeto.game.AnnounceBoard;
import com.belmeto.game.LianxuNativeActivity;
import com.unity3d.player.UnityPlayer;

import org.json.simple.JSONObject;

public class CommonSDKPortal {
	public static void DoCommonSDKLogin() {
		System.out.println("999999999999999");
		// mainNativeActivity is null until the activity's onCreate has run.
		LianxuNativeActivity.mainNativeActivity.DoCommonSDKLogin();
	}

	public static void PayForProduct(final String productID,
			final String price, final String billingBaseUrl,
			final String passport, final String serverid, final String role,
			final String rolename, final String device) {

		Log.d("Zhaijianghu", "PayForProduct: " + productID + " price:" + price);

		LianxuNativeActivity.mainNativeActivity.PayForProduct(
				productID,
				price,
				billingBaseUrl,
				passport,
				serverid,
				role,
				rolename,
				device);
	}

	/**
	 * 渠道登录成功后回调
	 * 
	 * @param channelid
	 *            渠道号
	 * @param userid
	 *            渠道返回的用户ID
	 * @param ext
	 *            扩展信息
	 */
	public static void onLoginSuccess(String userid, int channelid, String ext) {
		String escapedExt = JSONObject.escape(ext);
		// channelid is numeric and left unquoted; userid is inserted as it is.
		String jstring = "{\"uid\":\"" + userid + "\",\"channel\":" + channelid
				+ ",\"ext\":\"" + escapedExt + "\"}";
		// The whole inner object is escaped so that it becomes a string value, e.g.
		// "value":"{\"uid\":\"u1\",\"channel\":330001,\"ext\":\"\"}".
		jstring = JSONObject.escape(jstring);
		jstring = "{\"type\":\"login\",\"subtype\":\"success\",\"value\":\""
				+ jstring + "\"}";
		// Sends the message to the Unity object "PaymentManager" through its "Message" method.
		UnityPlayer.UnitySendMessage("PaymentManager", "Message", jstring);
		AnnounceBoard.showAnnounceBoard(LianxuNativeActivity.mainNativeActivity);
	}

}
