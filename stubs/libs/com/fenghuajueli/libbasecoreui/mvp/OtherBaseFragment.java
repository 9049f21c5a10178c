// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): a fragment that inflates getContentViewId()
// and hands over to initView.
package com.fenghuajueli.libbasecoreui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class OtherBaseFragment extends Fragment {
    private View contentView;

    public abstract int getContentViewId();

    public abstract void initView(Bundle savedInstanceState);

    public View getContentView() {
        return contentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getContentViewId(), container, false);
        initView(savedInstanceState);
        return contentView;
    }
}
