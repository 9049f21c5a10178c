// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the drafts service another module
// serves through ARouter.
package com.fenghuajueli.libbasecoreui.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;

import java.util.List;

public interface DraftsProvider extends IProvider {
    List<DraftRecordEntity> getDraftsList();

    boolean deleteDrafts(DraftRecordEntity entity);

    boolean updateDrafts(DraftRecordEntity entity);
}
