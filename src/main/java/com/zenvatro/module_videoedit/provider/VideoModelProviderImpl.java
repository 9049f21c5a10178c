/*
 * Implements the drafts provider by handing the listing, deleting and updating of draft records to
 * the DAO draft manager.
 */
package com.zenvatro.module_videoedit.provider;

import android.content.Context;

import com.fenghuajueli.libbasecoreui.provider.DraftsProvider;
import com.zenvatro.lib_data.database.DaoUtils;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoModelProviderImpl implements   DraftsProvider {


    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }


    @Override
    public List<DraftRecordEntity> getDraftsList() {
        List<DraftRecordEntity> list = DaoUtils.getDraftsManager().listAll();
        // Callers always get a list, because a null result from the manager becomes an empty list,
        // so they can iterate without a null check.
        if(list == null) list = new ArrayList<>();
        return list;
    }

    @Override
    public boolean deleteDrafts(DraftRecordEntity draftRecordEntity) {
        // Returns the manager's success flag unchanged, and updateDrafts does the same.
        return DaoUtils.getDraftsManager().delete(draftRecordEntity);
    }

    @Override
    public boolean updateDrafts(DraftRecordEntity draftRecordEntity) {
        return DaoUtils.getDraftsManager().updateData(draftRecordEntity);
    }
}
