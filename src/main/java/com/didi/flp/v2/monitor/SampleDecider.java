/*
 * Decides on each call whether to sample at a rate given in thousandths: 1000 or more always
 * passes, 0 or less never does, and 250 passes when nextInt(1000) returns 0–249, about one call in
 * four.
 */
package com.didi.flp.v2.monitor;

import java.util.Random;

/**
 * @Description 采样
 */
public class SampleDecider {
   private static final Random random = new Random();

   public static boolean shouldSample(int sampleRate) {
      if (sampleRate >= 1000) return true;// 如果采样率超过阈值，直接上传
      if (sampleRate <= 0) return false; // 如果采样率小于等于0，不上传
      return random.nextInt(1000) < sampleRate; // 根据设置的采样率采样
   }
}
