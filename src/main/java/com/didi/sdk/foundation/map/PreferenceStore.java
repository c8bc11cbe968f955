/*
 * Exposes one shared key-value store through a lazily created singleton. Each get, set, put,
 * remove, contains and clear call forwards unchanged to a static store fetched from the default
 * factory, so every instance reads and writes the same data. Two pairs of boolean helpers wrap
 * fixed keys and use false as their default.
 */
package com.didi.sdk.foundation.map;

import android.os.Parcelable;

import com.didi.sdk.business.api.KvStoreFactory;
import com.didi.sdk.business.api.KvStorage;

public class PreferenceStore implements KvStorage.Store {

    private static final String SERVING_PREFERENCE = "serving_preference";

    /**
     * Fetched once, when the class is initialised, and shared by all instances. Because the
     * constructor is the implicit public one, an object made with new still reaches this same
     * store.
     */
    private static final KvStorage.Store servingPreferences = KvStoreFactory.getDefault()
            .getStore(SERVING_PREFERENCE);

    /**
     * Stays null until the first getInstance call, then holds that one object for the rest of the
     * process.
     */
    private static PreferenceStore instance = null;

    private static final String CHARGING_OID = "charging_oid";

    /**
     * The method is synchronized on the class, so two threads making the first call together
     * cannot each build their own instance.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    @Override
    public void clear() {
        servingPreferences.clear();
    }

    @Override
    public boolean contains(String name) {
        return servingPreferences.contains(name);
    }

    @Override
    public void remove(String name) {
        servingPreferences.remove(name);
    }

    /**
     * The default is passed straight through, and the shared store decides when it is returned, so
     * this wrapper adds no fallback of its own.
     */
    @Override
    public boolean get(String name, boolean defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, boolean value) {
        servingPreferences.set(name, value);
    }

    /**
     * Returns whatever the shared store returns, not this wrapper, so chained calls such as put(a,
     * true).put(b, 1) continue on that store directly.
     */
    @Override
    public KvStorage.Store put(String name, boolean value) {
        return servingPreferences.put(name, value);
    }

    @Override
    public int get(String name, int defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, int value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, int value) {
        return servingPreferences.put(name, value);
    }

    @Override
    public float get(String name, float defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, float value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, float value) {
        return servingPreferences.put(name, value);
    }

    @Override
    public long get(String name, long defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, long value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, long value) {
        return servingPreferences.put(name, value);
    }

    @Override
    public String get(String name, String defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, String value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, String value) {
        return servingPreferences.put(name, value);
    }

    @Override
    public Parcelable get(String name, Parcelable defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, Parcelable value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, Parcelable value) {
        return servingPreferences.put(name, value);
    }

    /**
     * Java picks an overload at compile time from the static type of the argument. A String goes
     * to the String overload, while an Integer held in an Object variable lands here.
     */
    @Override
    public Object get(String name, Object defaultValue) {
        return servingPreferences.get(name, defaultValue);
    }

    @Override
    public void set(String name, Object value) {
        servingPreferences.set(name, value);
    }

    @Override
    public KvStorage.Store put(String name, Object value) {
        return servingPreferences.put(name, value);
    }

    /**
     * Writes with set rather than put. isArriveFromStationPlay reads the same key back.
     */
    public void setArriveFromStationPlay(boolean arriveFromStation) {
        set("arrive_from_station_play", arriveFromStation);
    }

    /**
     * Returns false when the key is absent, because false is the default passed in.
     */
    public boolean isArriveFromStationPlay() {
        return get("arrive_from_station_play", false);
    }

    /**
     * Reads the key that setBroadcastTts writes, and defaults to false when it has never been set.
     */
    public boolean isBroadcastTts() {
        return get("is_broadcast_tts", false);
    }

    public void setBroadcastTts(boolean isBroadcastTts) {
        set("is_broadcast_tts", isBroadcastTts);
    }

    public static final String DAEMON_SERVICE = "daemon_service";
}
