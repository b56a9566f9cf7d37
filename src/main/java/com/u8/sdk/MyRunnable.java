/*
 * Performs one HTTP GET or POST on the thread that runs it and passes the body, or null, to the
 * callback, with intUrl as the type. A response that contains "err" or equals "-1" is turned into
 * null, and any exception also gives null. On first use it creates the shared client in
 * AnsynHttpRequest with 10-second timeouts.
 */
package com.u8.sdk;

import android.content.Context;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

class MyRunnable implements Runnable
{
	final Context context;
	final CallBack callBack;
	final String url;
	final Map<String, String> map;
	Header[] headers;
	final int intUrl;
	final int sendType;
	public MyRunnable(int sendType, Context context, CallBack callBack, String url, Map<String, String> map, Header[] headers, int intUrl)
	{
		super();
		this.sendType=sendType;
		this.context = context;
		this.callBack = callBack;
		this.url = url;
		this.map = map;
		this.headers = headers;
		this.intUrl = intUrl;
	}
	
	@Override
	public void run() 
	{
		String data = null;
		try{
			HttpParams  httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
			HttpConnectionParams.setSoTimeout(httpParameters, 10000);
			
			// Only created when the shared static field is still null; the client uses a
			// thread-safe connection manager.
			if(AnsynHttpRequest.mHttpClient==null){
				DefaultHttpClient httpClient =new DefaultHttpClient(httpParameters);
				ClientConnectionManager mgr = httpClient.getConnectionManager();
				HttpParams params = httpClient.getParams();
				AnsynHttpRequest.mHttpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, mgr.getSchemeRegistry()), params);
				}
			// 1 sends a POST and 2 sends a GET; any other value leaves data null, which also
			// reaches the callback as null.
			switch (sendType) {
			case 1:
				data = HttpUtils.submitPostData(url, map, "UTF-8");
				break;
			case 2:
					data = HttpUtils.sendGETRequest(url, map, "UTF-8");
				break;
			}
		
			if(data.contains("err")|| data.equals("-1") )
			{
				data=null;
			}
		} catch(Exception ex){
			data=null;
		}
		// Exceptions thrown by the callback are caught and ignored.
		try{
			if(callBack!=null) 
				callBack.DataCallBack(data, intUrl);
		} catch (Exception e){
		}
	}
}
