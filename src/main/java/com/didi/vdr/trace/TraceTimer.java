/*
 * Tracks how long tracing runs per calendar day and per session using the monotonic
 * elapsed-realtime clock, and persists the daily total in SharedPreferences under a key ending in
 * the current yyyyMMdd date. loadDailyRecord sets currentDate and restores the total, so it has to
 * run before any save. startSession resets session counters. isUnderLimit then adds elapsed time,
 * saves at most every 30 seconds and checks both totals against maxDuration.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.didi.vdr.VdrLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TraceTimer {

  private static TraceTimer instance;

  private final SharedPreferences preferences;
  private final SharedPreferences.Editor editor;
  private final String keyPrefix = "vdr_trace_date:";

  private long lastTimestamp = 0;
  private long dailyDuration;
  private long sessionDuration;
  private long sessionStartTime;
  private long maxDuration = 7200000L; // 默认2小时

  //记录 dailyDuration 存入 sp 的上一次保存时间
  private long lastSaveTime;

  //记录当前日期，作为 sp 的 key 后缀
  private String currentDate = null;
  private final Context appContext;

  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

  private TraceTimer(Context context) {
    this.appContext = context.getApplicationContext();
    this.lastSaveTime = 0;
    this.preferences = this.appContext.getSharedPreferences("vdr_trace_date", Context.MODE_PRIVATE);
    this.editor = this.preferences.edit();
  }

  /**
   * The context from the first call is the one kept; later callers get that same instance whatever
   * context they pass.
   */
  static TraceTimer getInstance(Context context){
    if (instance == null) {
      synchronized (TraceTimer.class) {
        if (instance == null) {
          instance = new TraceTimer(context);
        }
      }
    }
    return instance;
  }

  /**
   * With 0, sessionDuration < maxDuration can never hold for a non-negative session length, so
   * isUnderLimit always returns false.
   */
  void setMaxDuration(long maxDuration) {
    if (maxDuration <= 0) {
      this.maxDuration = 0;
    } else {
      this.maxDuration = maxDuration;
    }
  }

  void loadDailyRecord(){
    currentDate = dateFormat.format(new Date());
    String key = keyPrefix + currentDate;
    //说明是第一天数据，移除之前所有累计时间
    if (!this.preferences.contains(key)) {
      // clear only stages removal of every stored date; the old keys disappear when the next apply
      // commits this editor.
      this.editor.clear();
      this.dailyDuration = 0;
    }else {
      this.dailyDuration = this.preferences.getLong(key, 0);
    }
  }

  void saveDailyDuration(){
    String key = keyPrefix + currentDate;
    this.editor.putLong(key, this.dailyDuration).apply();
  }

  /**
   * 累计时间
   */
  void accumulateTime(long currentTimestamp) {
      // Example: after startSession at 500, calls at 1000 and 4000 add 1 then 3000 ms to
      // dailyDuration, and sessionDuration becomes 3500.
      if (lastTimestamp == 0) {
          // 首次调用不计算区间
          dailyDuration = dailyDuration + 1;
          lastTimestamp = currentTimestamp;
          return;
      }
      // 累加时间差（毫秒）
      dailyDuration += (currentTimestamp - lastTimestamp);
      lastTimestamp = currentTimestamp;
      // 计算会话时长
      sessionDuration = currentTimestamp - sessionStartTime;
  }

  /**
   * 判断是否未超出最大使用时长限制
   *
   * @param isSaved 是否累计本次时间
   * @return 未超出限制时返回 true
   */
  boolean isUnderLimit(boolean isSaved) {
      long currentTime = SystemClock.elapsedRealtime();
      if (isSaved) {
          accumulateTime(currentTime);
      }
      saveIfDue(currentTime);
      // The daily total may equal the limit, but the session must stay strictly below it.
      return dailyDuration <= maxDuration && sessionDuration < maxDuration;
  }

  /**
   * 每次大于30秒保存数据到SP
   */
  private void saveIfDue(long currentTimestamp) {
      if (lastSaveTime == 0) {//第一次不保存 SP
          lastSaveTime = currentTimestamp;
          return;
      }
      // Example: last save at 10000 skips at 40000, since the gap must exceed 30000, and saves at
      // 40001.
      if (currentTimestamp - lastSaveTime > 30 * 1000) {
          String key = keyPrefix + currentDate;
          // 更新时间到 SharedPreferences
          this.editor.putLong(key, dailyDuration).apply();
          VdrLogger.getInstance().log("vdr_trace updateSpTime");
          lastSaveTime = currentTimestamp;
      }
  }
  /**
   * Clearing lastTimestamp keeps the gap between sessions out of the daily total.
   */
  public void startSession() {
      sessionDuration = 0;
      lastTimestamp = 0;
      sessionStartTime = SystemClock.elapsedRealtime();
  }

  void release() {
  }

  /**
   * The stored value can lag the in-memory total by up to 30 seconds of unsaved time.
   */
  long getSavedDuration() {
      String key = keyPrefix + currentDate;
      long saveDailyDuration = preferences.getLong(key, 0);
      return saveDailyDuration;
  }

}
