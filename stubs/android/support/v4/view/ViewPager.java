/* Stand-in for android.support.v4.view.ViewPager (Android support library, served only from Google's
   repository): SmartRefreshLayout (refresh-layout-kernel) only tests its content views against this type, so
   a view group that lays out nothing of its own is enough. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
