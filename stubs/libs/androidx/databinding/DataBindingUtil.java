// Stand-in for the data-binding runtime (androidx.databinding, not served): inflates or binds a
// layout through the app's mapper (<app package>.DataBinderMapperImpl, as the build would write it).
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private static DataBinderMapper mapper(View view) {
        if (sMapper == null) {
            try {
                // The library's mapper is generated in androidx.databinding; this one comes by
                // reflection from the first view's package and is then cached.
                sMapper = (DataBinderMapper) Class.forName(
                        view.getContext().getPackageName() + ".DataBinderMapperImpl").newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no DataBinderMapperImpl in the app", e);
            }
        }
        return sMapper;
    }

    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object component) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Only the last child is bound, unlike the library for merge layouts.
        if (attachToParent) root = parent.getChildAt(parent.getChildCount() - 1);
        return (T) mapper(root).getDataBinder((DataBindingComponent) component, root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, Object component, int layoutId) {
        return (T) mapper(root).getDataBinder((DataBindingComponent) component, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View root) {
        return (T) ViewDataBinding.getBinding(root);
    }
}
