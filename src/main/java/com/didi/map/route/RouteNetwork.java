/*
 * Static wrappers over NetUtil POST and GET that return only the response body bytes.
 */
package com.didi.map.route;

import com.didi.hawaii.net.NetUtil;

public class RouteNetwork
{

	public static byte[] post(String url, byte[] bytes) throws Exception
	{

		NetUtil.NetResponse response = NetUtil.doPost(url, bytes);
		// A null NetUtil response yields null rather than an exception, and exceptions from
		// NetUtil propagate to the caller.
		if (response == null)
		{
			return null;
		}
		return response.bytResponse;
	}

	public static byte[] get(String url) throws Exception
	{

		NetUtil.NetResponse response = NetUtil.doGet(url);
		if (response == null)
		{
			return null;
		}

		return response.bytResponse;
	}
}
