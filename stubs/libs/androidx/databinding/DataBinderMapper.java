// Stand-in for the data-binding runtime (androidx.databinding, not served): maps a layout to the
// binding class the app's build wrote for it.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract int getLayoutId(String tag);
}
