// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a presenter bound to a context and a view.
package com.fenghuajueli.libbasecoreui.mvp;

import android.content.Context;

public class BasePresenter<V extends BaseView> {
    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context) {
        mContext = context;
        if (context instanceof BaseView) {
            @SuppressWarnings("unchecked") V view = (V) context;
            mView = view;
        }
    }

    public V getView() {
        return mView;
    }

    public void detachView() {
        mView = null;
    }
}
