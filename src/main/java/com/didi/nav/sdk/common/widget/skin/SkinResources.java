package com.didi.nav.sdk.common.widget.skin;

import com.didi.nav.sdk.common.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A skin of the navigation widgets: answers a widget's resource key (a resource name, its upper-case form, or its
 * camel-case form) with the id of the drawable or colour of that name; a skin with a suffix (the night skin) first
 * looks for the resource of that name with the suffix.
 */
public class SkinResources {
    private static final Class<?>[] TYPES = {R.drawable.class, R.color.class, R.mipmap.class, R.dimen.class};
    private final Map<String, Integer> cache = new HashMap<>();
    protected boolean nightMode;
    protected boolean enabled = true;

    protected String getSuffix() {
        return null;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getResourceId(String resKey, int defaultResId) {
        if (resKey == null) {
            return defaultResId;
        }
        String suffix = getSuffix();
        if (enabled && suffix != null) {
            int id = lookup(resKey, suffix);
            if (id != 0) {
                return id;
            }
        }
        int id = lookup(resKey, "");
        return id != 0 ? id : defaultResId;
    }

    public int getResourceId(String resKey) {
        return getResourceId(resKey, 0);
    }

    public int getResId(String resKey) {
        return getResourceId(resKey, 0);
    }

    public int getColor(String resKey) {
        return getResourceId(resKey, 0);
    }

    public int getColorId(String resKey) {
        return getResourceId(resKey, 0);
    }

    public int getDrawable(String resKey, int defaultResId) {
        return getResourceId(resKey, defaultResId);
    }

    public int getValue(String resKey) {
        return getResourceId(resKey, 0);
    }

    private int lookup(String key, String suffix) {
        String cacheKey = key + suffix;
        Integer cached = cache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        int id = 0;
        for (String name : namesOf(key)) {
            id = find(name + suffix);
            if (id != 0) {
                break;
            }
        }
        cache.put(cacheKey, id);
        return id;
    }

    static String[] namesOf(String key) {
        String snake = key.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
        return new String[]{key, key.toLowerCase(Locale.US), snake};
    }

    private static int find(String name) {
        for (Class<?> type : TYPES) {
            try {
                Field field = type.getField(name);
                return field.getInt(null);
            } catch (NoSuchFieldException | IllegalAccessException ignored) {
            }
        }
        return 0;
    }
}
