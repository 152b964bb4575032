// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout): one
// centred text line under the list telling the load-more state. The texts are static and
// assignable; they are read each time the state changes. Written from the app's refresh screens.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {

    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_ALLLOADED = "没有更多数据了";

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(Color.parseColor("#666666"));
        showState(false, false);
    }

    /** Called by SmartRefreshLayout whenever loading or the no-more-data state changes. */
    public void showState(boolean loading, boolean noMoreData) {
        setText(noMoreData ? REFRESH_FOOTER_ALLLOADED : loading ? REFRESH_FOOTER_LOADING : REFRESH_FOOTER_PULLING);
    }
}
