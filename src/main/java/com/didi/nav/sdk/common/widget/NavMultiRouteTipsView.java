/*
 * Shows a closable multi-route tip until a per-city counter, kept in PoiCacheStore under a
 * KeyUtils-encoded key, reaches 3. show loads the counter once, shows the view and reports the
 * text only on its first display per instance, and hides it on later calls. Closing calls
 * recordDismiss, which adds one to the counter and writes it back while the view is visible.
 */
package com.didi.nav.sdk.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.didi.nav.sdk.common.NavConfig;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.utils.TipUtils;
import com.didi.sdk.util.KeyUtils;
import com.sdk.poibase.cache.PoiCacheStore;

/**
 * 多路线文字提示
 */
public class NavMultiRouteTipsView extends LinearLayout {
    private static final String KEY_PREFIX = "KEY_MULTI_ROUTE_TIPS_";
    /**
     * Marks shownCount as not yet loaded from the cache.
     */
    private static final int UNSET = -1;

    private int shownCount = UNSET;
    /**
     * Set by show on first display or once the limit is reached, so later show calls keep the view
     * hidden.
     */
    public boolean dismissed = false;

    public NavMultiRouteTipsView(Context context) {
        this(context, null);
    }

    public NavMultiRouteTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavMultiRouteTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.nav_multi_route_tips_view, this, true);
        setOrientation(VERTICAL);

        findViewById(R.id.iv_tips_close).setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    private void onCloseClick(View v) {
        recordDismiss();
    }

    public void show(String text) {
        //- 显示出来之前，会先从缓存拿 「累计显示次数」
        //- 此后记录到缓存的值，实际是本次显示之后的值，即 「累计显示次数 + 1」
        if (shownCount == UNSET) {
            String key = getKey();
            String cipherText = KeyUtils.encode(key);
            shownCount = PoiCacheStore.getInstance(getContext()).getInt(cipherText, 0);
        }

        // Stored counts 0, 1 and 2 allow a display; 3 or more hides the tip on every show for that
        // city key.
        if (shownCount < 3) {
            //- 「已提示次数」不足 3 次
            if (!dismissed) {
                dismissed = true;
                setVisibility(VISIBLE);
                TipUtils.report(text);
            } else {
                setVisibility(GONE);
            }
        } else {
            //- 「已提示次数」达到 3 次，不再提示
            dismissed = true;
            setVisibility(GONE);
        }

    }

    /**
     * 记录（累计 +1）
     */
    public void recordDismiss() {
        // Only a visible tip counts, so repeat calls after it is hidden add nothing; shownCount is
        // expected to have been loaded by show.
        if (getVisibility() == VISIBLE) {
            String key = getKey();
            String encode = KeyUtils.encode(key);

            shownCount += 1;
            PoiCacheStore.getInstance(getContext()).putInt(encode, shownCount);
            setVisibility(GONE);
        }
    }

    private static String getKey() {
        return KEY_PREFIX + NavConfig.getInstance().getCityId();
    }
}
