package com.didiglobal.rabbit.trans;

import com.didiglobal.rabbit.stat.Route;
import com.didiglobal.rabbit.trans.pb.PushMsg;

import java.io.IOException;

import okhttp3.Request;

/**
 * Synchronous sending plus callbacks for long-connection messages and pushes.
 */
public interface Transport {

    /**
     * 同步进行请求
     *
     * @param request 请求
     * @param route   站点
     * @param timeout 超时时间
     * @throws IOException 产生异常
     */
    TransportCall.Result send(Request request, Route route, int timeout) throws IOException;

    /**
     * 长连接onMessage回调
     *
     * @param bytes 报文内容
     */
    void onMessage(byte[] bytes);

    /**
     * Receives a push as raw bytes together with its PushMsg form.
     */
    void onPush(int identify, byte[] raw, PushMsg pushMsg);

}
