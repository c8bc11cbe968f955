/*
 * Stand-in for the DiDi dfbasesdk (outside code): the ParamsWithByteArray name of ByteArrayBody.
 */
package com.didichuxing.dfbasesdk.http.multipart;

public class ParamsWithByteArray extends ByteArrayBody {
    public ParamsWithByteArray(byte[] data, String fileName) {
        super(data, fileName);
    }
}
