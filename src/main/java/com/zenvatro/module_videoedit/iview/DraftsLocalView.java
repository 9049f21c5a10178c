/*
 * View contract for the local drafts screen; adds nothing to BaseView.
 */
package com.zenvatro.module_videoedit.iview;

import com.fenghuajueli.libbasecoreui.mvp.BaseView;

public interface DraftsLocalView extends BaseView {

}
