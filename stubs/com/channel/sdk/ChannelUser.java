/*
 * Stand-in for a channel's sign-in SDK, a sign-in service that is not part of this program. It
 * reports its initialisation (result 1), logs in with success (result 4 and onLoginResult), and
 * on exit asks the player to confirm, then reports a logout.
 */
package com.channel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.u8.sdk.IUser;
import com.u8.sdk.U8SDK;

public class ChannelUser implements IUser {

	private final Activity activity;

	public ChannelUser(Activity activity) {
		this.activity = activity;
		U8SDK.getInstance().onResult(1, "init success");
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return "login".equals(methodName) || "exit".equals(methodName);
	}

	@Override
	public void login() {
		U8SDK.getInstance().onResult(4, "login success");
		U8SDK.getInstance().onLoginResult("{\"userId\":\"channel-user\"}");
	}

	@Override
	public void exit() {
		new AlertDialog.Builder(activity)
				.setMessage("确定退出游戏吗?")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						U8SDK.getInstance().onLogout();
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
