/*
 * Immutable holder for an integer status code, with shared constants for 0, 1002 and 1003.
 * toString pairs the code with a Chinese description for the codes it knows: 1000 to 1007, 1010 to
 * 1012, and 1016.
 */
package com.xiaomi.security.xsof.internal;

/**
 * SDK产品服务返回状态信息类。
 *
 * <p>该类描述了SDK产品服务返回状态码的含义。
 *
 */
final public class StatusCode {

    public static final StatusCode OK =new StatusCode(0);

    public static final StatusCode MAIN_THREAD_CALL=new StatusCode(1002);

    public static final StatusCode PREVIOUS_CALL_PENDING=new StatusCode(1003);

    /**
     * Public and final; equals is not overridden, so compare this field rather than instances,
     * e.g. new StatusCode(0) != StatusCode.OK.
     */
    public final int code;

    @Override
    public final String toString() {
        // Codes without a case keep this empty description, e.g. 1008 renders as "[code=1008, ]".
        String block_desscription="";
        switch (code) {
            case 1010:
                block_desscription = "鉴权成功";
                break;
            case 1016:
                block_desscription ="SDK服务正忙！";
                break;
            case 1000:
                block_desscription = "SDK内部错误";
                break;
            case 1001:
                block_desscription = "SDK服务内部错误";
                break;
            case 1012:
                block_desscription = "正在鉴权";
                break;
            case 1002:
                block_desscription = "请勿在主线程进行调用！";
                break;
            case 1011:
                block_desscription = "鉴权失败";
                break;
            case 1005:
                block_desscription = "鉴权时网络异常";
                break;
            case 1007:
                block_desscription = "调用太频繁啦！";
                break;
            case 1003:
                block_desscription = "上一次调用的结果还未返回";
                break;
            case 1006:
                block_desscription = "参数错误";
                break;
            case 1004:
                block_desscription = "请求超时（30s）未返回";
                break;

        }
        return "[code="+code+", "+block_desscription+"]";
    }

    /**
     * Any int is accepted; there is no check that the code is one of the described values.
     */
    public StatusCode(int code) {
        this.code = code;
    }
}
