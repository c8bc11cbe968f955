/*
 * Runs the first route search of request type 0 and reports its progress to a RouteSearchCallback.
 * The constructor can switch the shared params to request mode 1. The base class then calls
 * onRequestStart, onRetry and deliverResult. start() records a timestamp that deliverResult uses
 * to log elapsed time. After a result is delivered, the callback also gets onRetryExhausted when
 * ten retries have run and still no route exists. Statistics go out under SCENE_NAME with type 0.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.common.utils.FeatureToggles;
import com.didi.hawiinav.v2.request.params.RequestConfig;
import com.didi.hawiinav.v2.request.params.RouteParams;
import com.didi.navi.outer.json.JsonRouteSupport;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.RouteSearchStatistics;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/**
 * @see RouteRequester
 * @see NavigationCallbacks.RouteSearchCallback
 */
public class FirstRouteRequester extends RouteRequester {

	public static final String SCENE_NAME = "selfdriving";


	private NavigationCallbacks.RouteSearchCallback callback;

	private long startTimeMillis = -1L;


	public FirstRouteRequester(RouteParams naviParams, RequestConfig requestConfig, NavigationCallbacks.RouteSearchCallback callback) {
		super(naviParams, requestConfig);
		this.naviParams.setRequestType(0);
		this.callback = callback;

		// 满足条件时切换请求模式
		boolean supportJson = JsonRouteSupport.isSupported(naviParams.getProductId());
		// Mode 0 becomes mode 1 only when all three hold: the current mode is 0, the feature
		// toggle is on, and JSON routes are supported for the product id. An explicit nonzero mode
		// is kept.
		if (this.naviParams.getRequestMode() == 0
				&& FeatureToggles.isModeSwitchEnabled() && supportJson) {
			this.naviParams.setRequestMode(1);
		}
	}

	@Override
	public void onRequestStart() {
		HWLog.log("req", "FirstRouteRequester onStart " + hashCode());
		callback.onSearchStart();
		RouteSearchStatistics.Reporter.reportRequest(SCENE_NAME, 0,
				getTraceId() + "-" + getRequestId());
	}

	@Override
	public void onRetry(int errorCode) {
		HWLog.log("req", "FirstRouteRequester onRetry = " + errorCode);
		RouteSearchStatistics.Reporter.reportRequest(SCENE_NAME, 0,
				getTraceId() + "-" + getRequestId());
	}

	@Override
	public void start() {
		super.start();
		// The timestamp is taken after super.start() returns. Until then startTimeMillis stays -1,
		// which the costTime log subtracts.
		startTimeMillis = HWSystem.currentTime();
	}

	@Override
	public void deliverResult(RouteRequestResult result) {
		HWLog.log("req", "FirstRouteRequester onStop," + result.toString() + "  costTime =" + (HWSystem.currentTime() - startTimeMillis) + " ,hash = " + hashCode());
		SearchRouteResultWrapper result2 = new SearchRouteResultWrapper.Builder()
				.setRoutes(result.routes)
				.setErrorCode(result.errorCode)
				.setRecommendInfo(result.recommendInfo)
				.build();


		// 调用回调接口
		callback.onSearchResult(result2);

		// onRetryExhausted fires after onSearchResult, and only when retryCount has reached 10 and
		// the route list is null or empty.
		if (retryCount >= getMaxRetryCount() && (result.routes == null || result.routes.size() == 0)) {
			callback.onRetryExhausted();
		}
		String traceTag = getTraceId() + "-" + getRequestId();
		// A non-empty route list counts as success. Any other result counts as failure unless its
		// error code is 90000, which is not reported.
		if (result.routes != null && result.routes.size() > 0) {//请求Route成功的场景
			RouteSearchStatistics.Reporter.reportSuccess(result.errorCode, SCENE_NAME,
				0,
				traceTag);
		} else if (!String.valueOf(90000).equals(result.errorCode)) {
			RouteSearchStatistics.Reporter.reportFailure(SCENE_NAME, result.errorCode,
					0, traceTag);
		}

	}

	/**
	 * @return max retry count
	 */
	@Override
	public int getMaxRetryCount() {
		// Caps retries at 10, which the exhaustion check in deliverResult compares against.
		return 10;
	}

	@Override
	public boolean isRetryableError(int errorCode) {
		// The listed codes and the range [20000, 30000) return false, while 40001 and all other
		// codes return true. For example, 30011 gives false and 50000 gives true.
		switch (errorCode) {
			case 30007:
			case 30009:
			case 30014:
			case 30030:
			case 30040:
			case 31005:
			case 30011:
			case 30012:
			case 40000:
				return false;

			case 40001:
				// 重试
				return true;

			default:
				// [20000, 30000) 不重试
				if (errorCode >= 20000 && errorCode < 30000) {
					return false;
				}
				break;
		}
		return true;
	}

	/**
	 * 重试间隔: 5s 10s 15s 30s 1min 2min 5min
	 *
	 * @param count 重试次数
	 * @return 重试时间间隔
	 */
	@Override
	protected long getRetryDelay(int count) {
		// Count 0 or 1 gives 5000 ms, count 2 to 6 gives 10000 ms and count 7 to 11 gives 15000
		// ms. With the cap of 10, a count of 10 gives 15000 ms.
		if (count < 2) {
			return 5_000L;
		} else if (count < 7) {
			return 10_000L;
		} else if (count < 12) {
			return 15_000L;
		} else if (count < 17) {
			return 30_000L;
		} else if (count < 22) {
			return 60_000;
		} else if (count < 27) {
			return 120_000;
		} else {
			return 300_000;
		}
	}
}
