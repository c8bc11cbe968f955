package com.didi.hawiinav.v2.request.params;

/**
 * 算路时引导到达的点（如上车点的引导位置）
 */
public class GuidePoint {
}
