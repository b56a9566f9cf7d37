/*
 * Turns a map of fields into a form-encoded POST body or a URL query string, then runs the request
 * on the client kept in AnsynHttpRequest's static field. That client must already be set, because
 * execute calls it directly. Both entry points end in execute, which reads the whole body with the
 * caller's encoding before it looks at the status. Network, encoding or client failures reach the
 * caller as exceptions.
 */
package com.u8.sdk;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Sends a map's fields through AnsynHttpRequest's shared client and returns the answer's text;
 * an answer whose status is not 200 comes back as "-1".
 */
class HttpUtils {

	/**
	 * Each map entry becomes one form pair, in the map's iteration order. The encode name sets the
	 * body's charset and also decodes the answer; for example, {a=1, b=x y} with UTF-8 gives the
	 * body a=1&b=x+y.
	 */
	public static String submitPostData(String url, Map<String, String> map, String encode) throws Exception {
		List<NameValuePair> fields = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			fields.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(fields, encode));
		return execute(post, encode);
	}

	public static String sendGETRequest(String url, Map<String, String> map, String encode) throws Exception {
		StringBuilder query = new StringBuilder(url);
		char separator = url.contains("?") ? '&' : '?';
		for (Map.Entry<String, String> entry : map.entrySet()) {
			// String.valueOf turns a null value into the text "null", so URLEncoder is never
			// handed null for a value.
			query.append(separator).append(URLEncoder.encode(entry.getKey(), encode))
					.append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), encode));
			separator = '&';
		}
		return execute(new HttpGet(query.toString()), encode);
	}

	private static String execute(HttpUriRequest request, String encode) throws Exception {
		HttpResponse response = AnsynHttpRequest.mHttpClient.execute(request);
		String text = EntityUtils.toString(response.getEntity(), encode);
		// Only status 200 returns the body; any other status, such as 404 or 500, returns "-1"
		// even though the body was read.
		return response.getStatusLine().getStatusCode() == 200 ? text : "-1";
	}
}
