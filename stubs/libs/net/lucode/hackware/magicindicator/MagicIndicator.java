// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the tab strip holding a navigator.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(IPagerNavigator navigator) {
        if (this.navigator == navigator) return;
        // The old navigator is not told it is detached, which MagicIndicator does through
        // onDetachFromMagicIndicator.
        removeAllViews();
        this.navigator = navigator;
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        navigator.onAttachToMagicIndicator();
    }

    public IPagerNavigator getNavigator() {
        return navigator;
    }

    public void onPageSelected(int position) {
        if (navigator != null) navigator.onPageSelected(position);
    }

    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (navigator != null) navigator.onPageScrolled(position, offset, offsetPixels);
    }
}
