package com.didi.greatwall.frame.http.data;

import com.google.gson.annotations.SerializedName;

/**
 * One procedure of a GreatWall flow as the server gives it: which SDK runs it and with what parameters.
 */
public class ProcedureResult {
    @SerializedName("procedureName")
    public String procedureName;

    @SerializedName("procedureParam")
    public ProcedureParam procedureParam;

    public static class ProcedureParam {
        @SerializedName("sessionId")
        public String sessionId;

        @SerializedName("cardArray")
        public String cardArray;

        @SerializedName("bizCode")
        public int bizCode;
    }
}
