package com.didi.safety.onesdk.business.detect;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

/** The detection that runs on a detect page: started and stopped by the page, handed its frames. */
public interface DetectListener extends DetectCallback {
    void attach(DetectController host);

    void start();

    void stop();

    void retry();

    void onFrame(DetectResultBean resultBean, byte[] imgData, int width, int height);
}
