/*
 * Application subclass that forwards base-context attach, creation and configuration changes to
 * the U8SDK singleton after its superclass handles each one.
 */
package com.velnenor.sdnh;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;
import com.unicom.shield.UnicomApplicationWrapper;

public class UnicomApplication extends UnicomApplicationWrapper{
    @Override
	protected void attachBaseContext(Context base) {
		// Calling super first means U8SDK sees each event only after the superclass has processed
		// it.
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this,base);
	}

	@Override
    public void onCreate()
    {
        super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this,newConfig);
	}    
}
