// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): an activity with a presenter made by initPresenter().
package com.fenghuajueli.libbasecoreui.mvp;

import android.os.Bundle;

public abstract class LifecycleBaseActivity<P extends BasePresenter> extends BaseActivity {
    protected P mPresenter;

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.detachView();
    }
}
