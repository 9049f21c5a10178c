// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): gives a navigator its titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    private Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Only one observer is kept, where the library's adapter notifies every registered one.
     */
    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }
}
