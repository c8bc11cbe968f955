package com.didi.nav.sdk.common.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The guidance card's turn icons by turn key (the engine's turn type, or "nav_icon_end" at the destination), in
 * the normal and the big size, decoded once from the app's drawables (nav_icon_KEY, nav_icon_big_KEY).
 */
public class TurnIconCache {

    private final Context context;
    private final Map<String, Bitmap> normalIcons = new HashMap<>();
    private final Map<String, Bitmap> bigIcons = new HashMap<>();

    public TurnIconCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Bitmap getNormalIcon(String key) {
        return get(normalIcons, key.startsWith("nav_icon_") ? key : "nav_icon_" + key);
    }

    public Bitmap getBigIcon(String key) {
        return get(bigIcons, "nav_icon_big_" + key.replace("nav_icon_", ""));
    }

    private Bitmap get(Map<String, Bitmap> cache, String name) {
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        Bitmap bitmap = id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
        cache.put(name, bitmap);
        return bitmap;
    }
}
