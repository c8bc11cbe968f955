/*
 * Defines and manages one SQLite table of trace records, each with an auto-increment id, a
 * timestamp, a required type string and a blob payload. A version change in either direction drops
 * and recreates the table, discarding every stored row. resetTable and trimOldRecords let callers
 * reclaim space. Trimming deletes the 10000 rows with the lowest ts, and falls back to wiping the
 * whole table when the disk is too full even for that delete.
 */
package com.didi.vdr.trace;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.vdr.VdrLogger;

class TraceDbHelper extends SQLiteOpenHelper {

  // 声明数据库版本号
  public static final int DATABASE_VERSION = 2;

  // 声明数据库名称
  private static final String DATABASE_NAME = "vdr_trace_data.db";
  // 声明数据表名称
  public static final String TABLE_NAME = "vdrtrace";
  // 声明自增长的id列
  public static final String COLUMN_ID = "_id";
  public static final String COLUMN_TS = "ts";
  public static final String COLUMN_TYPE = "type";
  public static final String COLUMN_BYTE_DATA = "byte_data";

  // 数据表创建SQL语句
  private static final String CREATE_TABLE =
      "create table " + TABLE_NAME + "("
          + COLUMN_ID
          + " integer primary key autoincrement, "
          + COLUMN_TS
          + " long, "
          + COLUMN_TYPE
          + " text not null, "
          + COLUMN_BYTE_DATA
          + " BLOB "
          + ") ;";

  public TraceDbHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // 创建数据表
    db.execSQL(CREATE_TABLE);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // No migration is done, so upgrading from version 1 loses all stored trace rows.
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    onCreate(db);
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Without this override SQLiteOpenHelper throws on a lower version, so a downgraded install
    // would fail to open the database.
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    onCreate(db);
  }

  void resetTable(SQLiteDatabase db) {
    // A full disk is logged and swallowed here, so callers never see SQLiteFullException from a
    // reset.
    try {
      db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
      onCreate(db);
    } catch (SQLiteFullException e) {
      VdrLogger.getInstance().log("Database full error: " + e.getMessage());
    }
  }

  // 删除最早的一批记录（表满 60000 条时）
  void trimOldRecords(SQLiteDatabase db) {
    try {
      // The subquery selects the 10000 oldest rows by ts; if the table holds fewer than 10000
      // rows, every row is deleted.
      db.execSQL("delete from " + TABLE_NAME + " where " + COLUMN_ID + " in (select " + COLUMN_ID + " from "
          + TABLE_NAME + " order by " + COLUMN_TS + " asc limit 10000)");
    } catch (SQLiteFullException e) {
      // The delete itself can fail on a full disk, and then the whole table is dropped and
      // recreated instead.
      resetTable(db);
    }
  }
}
