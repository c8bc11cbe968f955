/* Stand-in for android.support.design.widget.AppBarLayout (Android design support library, served only from
   Google's repository): SmartRefreshLayout (refresh-layout-kernel) follows the offset of one found in a
   CoordinatorLayout; the listeners added here are told each offset change. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();

    public AppBarLayout(Context context) {
        super(context);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners the layout moved by verticalOffset. */
    public void setOffset(int verticalOffset) {
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, verticalOffset);
        }
    }
}
