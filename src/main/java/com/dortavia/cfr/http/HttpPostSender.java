package com.dortavia.cfr.http;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.util.EntityUtils;

public class HttpPostSender {

	/**
	 * Posts params as a UTF-8 form and returns the response body. Any failure, including an error
	 * status, throws, so callers fall into their catch.
	 */
	public static String sendPost(String url, List<NameValuePair> params) throws Exception {
		// Server setting: when the system property cfr.server is set (e.g. http://127.0.0.1:8099/),
		// it replaces the URL's scheme and host[:port]; the path is kept. Unset, the URL is used as given.
		String server = System.getProperty("cfr.server");
		if (server != null && server.length() > 0) {
			url = server.replaceAll("/+$", "") + new URL(url).getFile();
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			// The body is the params as name=value pairs joined by &, each URL-encoded in UTF-8.
			out.write(URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8"));
			out.close();
			// A length of -1 reads the body to the end of the stream.
			return EntityUtils.toString(new InputStreamEntity(conn.getInputStream(), -1), "UTF-8");
		} finally {
			// Runs on success and on failure alike.
			conn.disconnect();
		}
	}
}
