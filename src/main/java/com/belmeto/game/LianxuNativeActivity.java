/*
 * Hosts the Unity player inside a NativeActivity and connects it to the NoxSDKPlatform login and
 * payment SDK. onCreate reads a raw JSON config to override pid, builds and initialises the
 * UnityPlayer, shows its view, and then starts SDK initialisation. The static mainNativeActivity
 * lets CommonSDKPortal forward DoCommonSDKLogin and PayForProduct to this instance. A successful
 * login stores uid, and PayForProduct needs that value before it will place an order. The
 * lifecycle, focus, configuration and key callbacks each pass the event on to the UnityPlayer.
 */
package com.belmeto.game;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bignox.sdk.NoxSDKPlatform;
import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;
import com.belmeto.minisdk.CommonSDKPortal;
import com.belmeto.yeshenzjh.R;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class LianxuNativeActivity extends NativeActivity {
	/**
	 * Set in onCreate before the UnityPlayer exists, and stays null until then; CommonSDKPortal
	 * reaches the running activity through this field.
	 */
	public static LianxuNativeActivity mainNativeActivity = null;
	protected UnityPlayer mUnityPlayer;

	/**
	 * Default used when the tapoconfig resource cannot be read or has no "pid" entry.
	 */
	private int pid = 304;
	private int gameId = 12;
	private int fee = 1;
	
	/**
	 * Stays null until a login callback reports status 0.
	 */
	private String uid = null;

	// Setup activity layout
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("what's up?");
		// Window features have to be requested before any content is added, and setContentView
		// only runs later, in enterGameActivity.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// pid
		String tapoconfig = getTapoConfigFromRaw();
		// A null result means reading the resource failed, so pid keeps its default of 304.
		if (tapoconfig != null) {
			// The text has to parse to a JSON object whose "pid", if present, is a string; for
			// example {"pid":"305"} sets pid to 305.
			JSONObject object = (JSONObject) JSONValue.parse(tapoconfig);
			String pidFromConfig =(String) object.get("pid");
			if (pidFromConfig != null) {
				pid = Integer.parseInt(pidFromConfig);
			}
		}

		Log.d("lianxu", tapoconfig + " pid:" + pid);

		// Gives up the window surface that NativeActivity.onCreate claimed, so the Unity view
		// added below does the drawing.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		getWindow().setFormat(PixelFormat.RGB_565);

		mainNativeActivity = this;

		// mainNativeActivity is already set at this point, and enterGameActivity and the lifecycle
		// overrides all depend on this player.
		mUnityPlayer = new UnityPlayer(this);
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Reads the GLES mode from the player settings, using 1 when the setting is absent; 32-bit
		// colour stays off, which matches the RGB_565 window format.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		// This has to follow init so that the player view exists before it becomes the content
		// view.
		enterGameActivity();
		initYeShenSdk();
	}

	// add yeshen sdk
	private void initYeShenSdk() {
		KSAppEntity appInfo = new KSAppEntity();
		appInfo.setAppId("YOUR_NOX_APP_ID");
		appInfo.setAppKey("YOUR_NOX_APP_KEY");
		// Initialisation is asynchronous, so the logout listener is registered only once the init
		// callback runs.
		NoxSDKPlatform.init(appInfo, LianxuNativeActivity.this,
				new OnInitListener() {

					@Override
					public void finish(NoxEvent<KSAppEntity> event) {
						// restart the activity when the user logs out
						NoxSDKPlatform.getInstance().registerLogoutListener(new OnLogoutListener() {

							@Override
							public void finish(NoxEvent<KSUserEntity> event) {
								// On logout the activity starts itself again with CLEAR_TOP, which
								// clears any activities stacked above it.
								Intent intent = new Intent(
                                     LianxuNativeActivity.this, LianxuNativeActivity.class
                                     );

							     intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							     LianxuNativeActivity.this
                                     .startActivity(intent);
							}
							
						});
					}
				});
	}
	
	private void showYeShenLogin() {
		NoxSDKPlatform.getInstance().noxLogin(new OnLoginListener() {
			@Override
			public void finish(NoxEvent<KSUserEntity> event) {
				KSUserEntity userEntity = event.getObject();
				System.out.println("finish on ");
				// Status 0 is success. Only here is uid set, and PayForProduct requires it.
				if (event.getStatus() == 0) {
					uid = userEntity.getUid();
					CommonSDKPortal.onLoginSuccess(
							uid, 330001, ""
					);
				} else {
					// For any non-zero status, shows a toast with the status code and, when
					// present, the user entity; uid is left unchanged.
					if (event.getStatus() == 1116) {
						Toast.makeText(LianxuNativeActivity.this, "登录取消,状态码："+event.getStatus()+","+(userEntity==null?"":userEntity.toString()), Toast.LENGTH_SHORT).show();
					} else if (event.getStatus() == 1003) {
						Toast.makeText(LianxuNativeActivity.this, "未初始化,状态码："+event.getStatus()+","+(userEntity==null?"":userEntity.toString()), Toast.LENGTH_SHORT).show();
					} else if (event.getStatus() == 1004) {
						Toast.makeText(LianxuNativeActivity.this, "正在初始化中,状态码："+event.getStatus()+","+(userEntity==null?"":userEntity.toString()), Toast.LENGTH_SHORT).show();
					} else if (event.getStatus() == 1006) {
						Toast.makeText(LianxuNativeActivity.this, "初始化失败,状态码："+event.getStatus()+","+(userEntity==null?"":userEntity.toString()), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(LianxuNativeActivity.this, "状态码："+event.getStatus()+",msg:"+event.getMessage()+",obj:"+(userEntity==null?"":userEntity.toString()), Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
	}
	
	public String getTapoConfigFromRaw() {
		// Lines are joined with no separator, which is fine for JSON because line breaks carry no
		// meaning there.
		String result = "";
		try (InputStream in = getResources().openRawResource(R.raw.tapoconfig);
				InputStreamReader isr = new InputStreamReader(in);
				BufferedReader br = new BufferedReader(isr)) {

			String readline = "";
			while ((readline = br.readLine()) != null) {
				result += readline;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any read error gives null rather than a partial string.
			return null;
		}
		return result;
	}

	// enter game activity
	private void enterGameActivity() {
		// The same view is returned by getMainView.
		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();
	}

	@Override
	protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	// Pause Unity
	@Override
	protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	// Resume Unity
	@Override
	protected void onResume() {
		super.onResume();
		mUnityPlayer.resume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to Unity; every other key event takes the normal
		// dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(),
					event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}

	public void DoCommonSDKLogin() {
		showYeShenLogin();
	}
	
	/**
	 * Places an order through noxConsume for the logged-in user; it returns without doing anything
	 * when no login has succeeded yet.
	 */
	public void PayForProduct(String productID, String price,
			String billingBaseUrl, String passport, String serverid,
			String role, String rolename, String device) {
		
		System.out.println("pay for Product");
		
		Integer.parseInt(serverid);
		// price must be a decimal integer string; otherwise parseInt throws before the login check
		// runs.
		int priceValue = Integer.parseInt(price);
		
		System.out.println("uid =" + uid);

		// Without a uid no order is sent, and the caller gets no feedback.
		if (uid == null || "".equals(uid)) {
			return;
		}

		if (!billingBaseUrl.endsWith("/")) {
			billingBaseUrl += "/";
		}
		
		fee = priceValue;
		
		KSConsumeEntity ksConsumeEntity = new KSConsumeEntity();
		ksConsumeEntity.setGoodsTitle("黄金");
		// The price is multiplied by 100 for the order amount, so "6" becomes 600.
		ksConsumeEntity.setOrderCoin(priceValue*100);
		// Joins five fields with colons, e.g. "p1:acc:3:r9:dev"; rolename is not included.
		ksConsumeEntity.setPrivateInfo(productID+":"+passport+":"+serverid+":"+role+":"+device);
		NoxSDKPlatform.getInstance().noxConsume(ksConsumeEntity, new OnConsumeListener() {
			
			@Override
			public void finish(NoxEvent<KSConsumeEntity> event) {
				// Each outcome is shown only as a toast; nothing is passed back to Unity.
				if (event.getStatus()==0) {
					Toast.makeText(LianxuNativeActivity.this, "购买成功", Toast.LENGTH_SHORT).show();
				}else if (event.getStatus()==1510) {
					Toast.makeText(LianxuNativeActivity.this, "消费金额不合法", Toast.LENGTH_SHORT).show();
				}else if (event.getStatus()==1509) {
					Toast.makeText(LianxuNativeActivity.this, "您取消了购买", Toast.LENGTH_SHORT).show();
				}else if (event.getStatus()==1503) {
					Toast.makeText(LianxuNativeActivity.this, "购买失败", Toast.LENGTH_SHORT).show();
				}else {
					Toast.makeText(LianxuNativeActivity.this, "状态:"+event.getStatus()+(event.getObject()!=null?event.getObject().toString():""), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public View getMainView() {
		return mUnityPlayer.getView();
	}
}
