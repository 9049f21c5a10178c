/*
 * Presenter for the local drafts view; it adds nothing beyond the base presenter's context-taking
 * constructor.
 */
package com.zenvatro.module_videoedit.presenter;

import android.content.Context;

import com.fenghuajueli.libbasecoreui.mvp.BasePresenter;
import com.zenvatro.module_videoedit.iview.DraftsLocalView;

public class DraftsLocalPresenter extends BasePresenter<DraftsLocalView> {
    public DraftsLocalPresenter(Context context) {
        super(context);
    }
}
