/* Stand-in for android.support.design.widget.CoordinatorLayout (Android design support library, served only
   from Google's repository): SmartRefreshLayout (refresh-layout-kernel) only tests its content against it. */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
