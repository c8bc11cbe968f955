/*
 * Holds the log tag used by LogUtil and a set of string constants, mostly short key names; code
 * that shares a key must use the same constant, since only the string value matters.
 */
package com.didichuxing.afanty.feedback.common;

public class SdkConstants {

    /**
     * 日志标志
     */
    public static final String LOG_TAG = "omegasdk";


    /**
     * Field names only hint at the key; the string value is what counts, and several differ from
     * their field names, such as f_seq for fSeq and custom_info for customInfoKey.
     */
    public static final String pccKey="pcc";

    public static final String siKey="si";

    public static final String cityIdKey="cityId";

    public static final String avKey="av";

    public static final String customInfoKey="custom_info";

    public static final String bKey="b";

    public static final String smi="smi";

    public static final String msgidKey="msgid";

    public static final String oid="oid";

    public static final String isDebugKey="isDebug";

    public static final String ssKey="ss";

    public static final String logcat="logcat";

    public static final String carrierKey="carrier";

    public static final String businessId="businessId";

    public static final String uid="uid";

    public static final String cccKey="ccc";

    /**
     * Only a suffix, starting with a dot, so it can be appended to another name to form a full
     * authority.
     */
    public static final String fileProviderAuthoritySuffix=".mas.feedback.fileProvider";

    public static final String seqKey="seq";

    public static final String screenshotsKey="screenshots";

    public static final String ntKey="nt";

    public static final String avnKey="avn";

    public static final String mKey="m";

    public static final String huiduidKey="huiduid";

    public static final String ovKey="ov";

    /**
     * Same value as oid, so the two constants name one key.
     */
    public static final String omegaOid="oid";

    public static final String langKey="lang";

    public static final String ridKey="rid";

    public static final String an="an";

    public static final String imsiKey="imsi";

    public static final String ovnKey="ovn";

    /**
     * Charset name as a plain string, usable where APIs take a charset name.
     */
    public static final String charsetUtf8="UTF-8";

    public static final String otKey="ot";

    public static final String nav="nav";

    public static final String mi="mi";

    public static final String pt="pt";

    public static final String fSeq="f_seq";

}
