/*
 * Buffers typed trace payloads as rows of timestamp, type and blob in the SQLite table vdrtrace,
 * then drains them in batches for upload. Single records and batches are written under the
 * instance lock, and the table is trimmed first once it holds 60000 rows. Each single insert goes
 * through an internal listener that records the earliest insert time, asks TraceUploader to upload
 * and forwards to an optional external Listener. takeRecords reads and deletes the newest rows,
 * and buildTraceBytes groups them by type into one TraceInfo protobuf message. All calls share the
 * one database handle opened when the singleton is built.
 */
package com.didi.vdr.trace;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import com.didi.vdr.TraceInfoProtoBuf.GPSTraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.GnssMeasurementsInfo;
import com.didi.vdr.TraceInfoProtoBuf.NavDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SensorDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.SlopeDataInfo;
import com.didi.vdr.TraceInfoProtoBuf.TraceInfo;
import com.didi.vdr.TraceInfoProtoBuf.TunnelDataInfo;
import com.squareup.wire.Wire;

import java.util.ArrayList;

class TraceDispatcher {


    /**
     * Type tags stored in the type column; buildTraceBytes matches on these exact strings to
     * choose the protobuf message class.
     */
    public static final String TYPE_GPS = "GPS";
    public static final String TYPE_NAV = "NAV";
    public static final String TYPE_SENSOR = "SENSOR";
    public static final String TYPE_TUNNEL_FLAG = "TUNNEL_FLAG";
    public static final String TYPE_SLOPE_STATUS = "SLOPE_STATUS";
    public static final String TYPE_GNSS_MEASUREMENTS = "GNSS_MEASUREMENTS";

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile TraceDispatcher instance;

    private TraceDbHelper dbHelper;
    private SQLiteDatabase database;
    private Context context;
    private Listener listener;
    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private TraceDispatcher(Context ctx)
    {
        // The application context is kept so that the process-wide singleton does not hold on to a
        // shorter-lived context.
        context = ctx.getApplicationContext();
        dbHelper = new TraceDbHelper(context);
        database = dbHelper.getReadableDatabase();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * ctx.
     */
    static TraceDispatcher getInstance(Context ctx)
    {
        if (instance == null)
        {
            synchronized (TraceDispatcher.class)
            {
                if (instance == null)
                {
                    instance = new TraceDispatcher(ctx);
                }
            }
        }
        return instance;
    }

    void setListener(Listener li)
    {
        listener = li;
    }

    void recordGps(byte[] data)
    {
        insertRecord(TYPE_GPS, data);
    }

    void recordNav(byte[] data)
    {
        insertRecord(TYPE_NAV, data);
    }

    void recordSensor(byte[] data)
    {
        insertRecord(TYPE_SENSOR, data);
    }

    public void recordTunnelFlag(byte[] data) {
        insertRecord(TYPE_TUNNEL_FLAG, data);
    }
    public void recordSlopeStatus(byte[] data) {
        insertRecord(TYPE_SLOPE_STATUS, data);
    }
    public void recordGnssMeasurements(byte[] data) {
        insertRecord(TYPE_GNSS_MEASUREMENTS, data);
    }


    /**
     * Returns up to count rows, newest first, and removes them from the table. The rowid tiebreak
     * keeps the order fixed for rows sharing a millisecond. With 30 rows stored and count 50, all
     * 30 are returned and then deleted.
     */
    synchronized ArrayList<TraceRecord> takeRecords(int count)
    {
        ArrayList<TraceRecord> recordList = new ArrayList<>();
        String sql = "select * from vdrtrace order by ts DESC, rowid DESC limit "  + count;
        Cursor cursor = null;

        try
        {
            cursor = database.rawQuery(sql, null);

            if (cursor != null)
            {
                int tsCol = cursor.getColumnIndex("ts");
                int typeCol = cursor.getColumnIndex("type");
                int dataCol = cursor.getColumnIndex("byte_data");

                while (cursor.moveToNext()) {
                    TraceDispatcher.TraceRecord record = new TraceDispatcher.TraceRecord();
                    record.ts = cursor.getLong(tsCol);
                    record.type = cursor.getString(typeCol);
                    record.data = cursor.getBlob(dataCol);
                    recordList.add(record);
                }
            }
            else
            {
                return recordList;
            }
        }
        catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }
        catch (SQLiteDatabaseCorruptException e)
        {
            e.printStackTrace();

        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        // Remove the rows that were just taken
        try
        {
            // Deletes as many rows as were read, using the same ordering. Inserts also lock on
            // this instance, so no new row can slip in between the read and the delete. An empty
            // list gives LIMIT 0, which deletes nothing.
            String deleteSql = "delete from vdrtrace where rowid in (select rowid from vdrtrace order by ts DESC, rowid DESC LIMIT " + recordList.size() + ");";
            database.execSQL(deleteSql);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Fires even when nothing was deleted or the delete failed.
        traceListener.onDeleted();

        return recordList;
    }

    /**
     * Decodes each record's blob by its type and gathers them into one TraceInfo. Records with an
     * unknown type or null or empty data are dropped, and parse failures are swallowed. The result
     * is null if build or serialisation throws ClassCastException.
     */
    byte[] buildTraceBytes(ArrayList<TraceRecord> recordList)
    {
        TraceInfo.Builder builder = new TraceInfo.Builder();
        Wire proto = new Wire();

        // Every list starts empty, so each field of the built message holds an empty list rather
        // than null when no record of that type is present.
        builder.mGpsTraceList = new ArrayList<>();
        builder.mSensorDataInfoList = new ArrayList<>();
        builder.mTunnelDataInfoList = new ArrayList<>();
        builder.mSlopeDataInfoList = new ArrayList<>();
        builder.mGnssMeasurementsInfoList = new ArrayList<>();
        builder.mNavDataInfo = new ArrayList<>();
        for (TraceDispatcher.TraceRecord record : recordList) {
            try {
                if (record.type.equals(TYPE_GPS) && record.data != null && record.data.length > 0) {
                    GPSTraceInfo gpsTraceInfo = proto.parseFrom(record.data, GPSTraceInfo.class);
                    builder.mGpsTraceList.add(gpsTraceInfo);
                } else if (record.type.equals(TYPE_SENSOR) && record.data != null && record.data.length > 0) {
                    SensorDataInfo sensorDataInfo = proto.parseFrom(record.data, SensorDataInfo.class);
                    builder.mSensorDataInfoList.add(sensorDataInfo);
                } else if (record.type.equals(TYPE_TUNNEL_FLAG) && record.data != null && record.data.length > 0) {
                    TunnelDataInfo tunnelDataInfo = proto.parseFrom(record.data, TunnelDataInfo.class);
                    builder.mTunnelDataInfoList.add(tunnelDataInfo);
                } else if (record.type.equals(TYPE_SLOPE_STATUS) && record.data != null && record.data.length > 0) {
                    SlopeDataInfo slopeDataInfo = proto.parseFrom(record.data, SlopeDataInfo.class);
                    builder.mSlopeDataInfoList.add(slopeDataInfo);
                } else if (record.type.equals(TYPE_GNSS_MEASUREMENTS) && record.data != null && record.data.length > 0) {
                    GnssMeasurementsInfo gnssMeasurementsInfo = proto.parseFrom(record.data, GnssMeasurementsInfo.class);
                    builder.mGnssMeasurementsInfoList.add(gnssMeasurementsInfo);
                } else if (record.type.equals(TYPE_NAV) && record.data != null && record.data.length > 0) {
                    NavDataInfo navDataInfo = proto.parseFrom(record.data, NavDataInfo.class);
                    builder.mNavDataInfo.add(navDataInfo);
                }
            } catch (Throwable t) {
                // records that fail to parse are skipped
            }
        }

        byte[] data = null;

        try
        {
            data = builder.build().toByteArray();
        }
        catch(ClassCastException e)
        {
           e.printStackTrace();
        }

        return data;
    }

    /**
     * Unlike insertRecord, this keeps each record's own ts, so replayed rows keep their original
     * timestamps and their place in takeRecords order.
     */
    void insertBatch(ArrayList<TraceRecord> recordList)
    {
        synchronized (this) {
            // A count of -1 means the count query failed, so the whole batch is skipped.
            if (getRecordCount() == -1L) {
                return;
            }
            // The size cap is checked once per call before writing, so a large batch can leave the
            // table above 60000 rows until the next write.
            if (getRecordCount() >= 60000L) {
                dbHelper.trimOldRecords(database);
            }

            // Rows are committed together. Any exception skips setTransactionSuccessful, and
            // endTransaction then rolls back the whole batch.
            database.beginTransaction();

            try {
                for (TraceRecord record : recordList) {
                    ContentValues values = new ContentValues();
                    values.put("ts", record.ts);
                    values.put("type", record.type);
                    values.put("byte_data", record.data);
                    database.insert("vdrtrace", null, values);
                    // Fires once per row, inside the transaction and before commit, so listeners
                    // may hear of rows that are later rolled back.
                    traceListener.onBatchInserted();
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                try {
                    database.endTransaction();
                } catch (SQLiteFullException e) {}
            }
        }
    }

    /**
     * Shared path for the record methods: it checks the count, trims at the cap, stamps the
     * current time and inserts one row.
     */
    private void insertRecord(String type, byte[] data)
    {
        synchronized (this) {
            if (getRecordCount() == -1)
                return;
            if (getRecordCount() >= 60000) {
                dbHelper.trimOldRecords(database);
            }
            long ts = System.currentTimeMillis();

            ContentValues values = new ContentValues();
            values.put("ts", ts);
            values.put("type", type);
            values.put("byte_data", data);
            database.insert("vdrtrace", null, values);
            // Runs while this instance's lock is still held, so the upload request and the
            // external listener run inside the lock.
            traceListener.onInserted();
        }
    }

    /**
     * Returns the row count, or -1 when the statement cannot be compiled or run. Writers treat -1
     * as a signal not to write.
     */
    synchronized long getRecordCount() {
        SQLiteStatement statement;
        try {
            statement = database.compileStatement("select count(*) from vdrtrace");
            if (statement != null) {
                return statement.simpleQueryForLong();
            }
            return -1L;
        } catch (Exception e) {
            return -1L;
        }
    }

    /**
     * Internal hook that every insert and delete reports to; it does its own work first and then
     * passes the event to the external listener if one is set.
     */
    private Listener traceListener = new Listener()
    {
        @Override
        public void onInserted()
        {
            // The earliest insert time is seeded before the upload is requested.
            ensureEarliestInsertTime();
            TraceUploader.getInstance(context).upload();

            if (listener != null)
            {
                listener.onInserted();
            }
        }

        @Override
        public void onBatchInserted()
        {
            if (listener != null)
            {
                listener.onBatchInserted();
            }
        }

        @Override
        public void onDeleted()
        {
            if (listener != null)
            {
                listener.onDeleted();
            }
        }
    };

    /**
     * A stored value of 0 is taken as unset, so only an insert made while it is 0 records the
     * current time.
     */
    void ensureEarliestInsertTime()
    {
        long ts = TraceManager.getInstance().getEarliestInsertTime();
        if (ts == 0)
        {
            TraceManager.getInstance().setEarliestInsertTime(System.currentTimeMillis());
        }
    }

    /**
     * Non-static inner class, so each record is tied to a dispatcher instance; takeRecords fills
     * it from one table row.
     */
    public final class TraceRecord
    {
        public long			ts;
        public String		type;
        public byte[]		data;
    }

    public interface Listener
    {
        void onInserted();
        void onDeleted();
        void onBatchInserted();
    }
}
