package com.didi.hawiinav.v2.pb.enlarge_pic_broker_pb;

import com.squareup.wire.ProtoEnum;

/**
 * 放大图版本：栅格图
 */
public enum EnlargeVersionEnum implements ProtoEnum {
  RasterPic(0);

  private final int value;

  EnlargeVersionEnum(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
