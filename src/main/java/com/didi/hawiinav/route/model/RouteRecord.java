/*
 * A RoutePoint that also carries the id of its route and an integer route type, which defaults to
 * 0 and has the named values TYPE_ONE through TYPE_FOUR for 1 to 4; it declares
 * StreamSerializable.
 */
package com.didi.hawiinav.route.model;

import com.didi.hawiinav.common.serialization.StreamSerializable;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RouteRecord extends RoutePoint implements StreamSerializable {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;

    public String routeId;
    // 路线类型
    public int type = 0;

    @Override
    public void write(DataOutputStream dataOutputStream) throws Exception {

    }

    @Override
    public void read(DataInputStream dataInputStream) throws Exception {

    }
}
