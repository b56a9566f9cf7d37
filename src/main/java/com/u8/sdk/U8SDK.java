/*
 * Keeps one process-wide instance. The Application feeds it first: onAppAttachBaseContext loads
 * the developer and plugin settings. The game's activity feeds it next through init, which builds
 * each plugin by reflection and hands it to its holder singleton. init must come after
 * onAppAttachBaseContext, because newPlugin reads pluginParams and would throw while it is still
 * null. Plugins report back through onResult, onPayResult, onLoginResult and onLogout; each goes
 * to the single listener if one is set and is dropped otherwise. The lifecycle methods pass each
 * activity event to every registered ActivityCallbackAdapter in the order of registration.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.u8.sdk.plugin.U8Alipay;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's entry point: keeps the application and the game's activity, creates the plugins named
 * in the plugin settings, hands the activity's lifecycle on to the registered callbacks and the
 * plugins' results on to the game's listener.
 */
public class U8SDK {

	private static final String TAG = "u8sdk->U8SDK";
	private static final String PARAMS_FILE = "u8_developer_config.properties";
	private static final String PLUGINS_FILE = "u8_plugin_config.properties";

	/**
	 * Created on the first getInstance call.
	 */
	private static U8SDK instance;

	private Application application;
	private Activity context;
	private SDKParams sdkParams;
	private SDKParams pluginParams;
	private IU8SDKListener listener;
	/**
	 * Dispatch follows registration order, and a callback added twice is called twice.
	 */
	private final List<ActivityCallbackAdapter> activityCallbacks = new ArrayList<ActivityCallbackAdapter>();
	/**
	 * Bound to the main looper when the instance is built, whatever thread first calls
	 * getInstance.
	 */
	private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	private U8SDK() {
	}

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		this.application = application;
		// Both files come from base's assets. A missing file only logs and leaves that settings
		// object empty, so every key then falls back to a system property or null.
		sdkParams = new SDKParams(base, PARAMS_FILE);
		pluginParams = new SDKParams(base, PLUGINS_FILE);
	}

	public void onAppCreate(Application application) {
		this.application = application;
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		this.application = application;
	}

	/**
	 * Keeps the activity, then creates the plugins, which read it through getContext. The
	 * callbacks of the plugins of an earlier activity are dropped with them.
	 */
	public void init(Activity activity) {
		this.context = activity;
		// Cleared before the plugins are built, so callbacks that the new plugins register while
		// being constructed are kept.
		activityCallbacks.clear();
		// A null plugin passes each cast and leaves its holder empty, but a named class of the
		// wrong type throws ClassCastException here.
		U8IAPManager.getInstance().init((IApManager) newPlugin("iap_plugin"));
		U8User.getInstance().init((IUser) newPlugin("user_plugin"));
		U8Pay.getInstance().init((IPay) newPlugin("pay_plugin"));
		U8Alipay.getInstance().init((IAlipay) newPlugin("alipay_plugin"));
		U8Analytics.getInstance().init((IAnalytics) newPlugin("analytics_plugin"));
		// WechatSDK receives the developer settings, not the plugin settings.
		WechatSDK.getInstance().initSDK(sdkParams);
		// A listener set after init never hears this.
		if (listener != null) {
			listener.onInitResult(new InitResult());
		}
	}

	/** Builds the plugin class named under key with the activity; null when none is named. */
	private Object newPlugin(String key) {
		// Example: if user_plugin is named in the plugin file, that class is loaded. A system
		// property of the same name wins, and setting that property to "" builds no plugin, as the
		// tests do.
		String name = pluginParams.getString(key);
		if (name == null || name.isEmpty()) {
			return null;
		}
		try {
			// A missing class, a missing Activity constructor or a constructor that throws is
			// logged, and the result is null.
			return Class.forName(name).getConstructor(Activity.class).newInstance(context);
		} catch (Exception e) {
			Log.e(TAG, "plugin " + name + " failed", e);
			return null;
		}
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallbacks.add(callback);
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public void onLoginResult(String data) {
		if (listener != null) {
			listener.onLoginResult(data);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	/**
	 * On the main thread the runnable runs at once. From any other thread it is queued and runs
	 * later, so the caller cannot count on its effects when this returns.
	 */
	public void runOnMainThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainThreadHandler.post(runnable);
		}
	}

	public void onCreate() {
		// Iterates the live list, so a callback that adds another callback during dispatch makes
		// the for-each throw ConcurrentModificationException.
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onCreate();
		}
	}

	public void onStart() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onStart();
		}
	}

	public void onRestart() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onRestart();
		}
	}

	public void onResume() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onResume();
		}
	}

	public void onPause() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onPause();
		}
	}

	public void onStop() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onStop();
		}
	}

	public void onDestroy() {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onDestroy();
		}
	}

	public void onNewIntent(Intent intent) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityCallbackAdapter callback : activityCallbacks) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}
}
