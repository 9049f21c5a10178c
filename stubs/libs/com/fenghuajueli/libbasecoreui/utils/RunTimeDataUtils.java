// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): values shared between screens while the
// app runs.
package com.fenghuajueli.libbasecoreui.utils;

import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;

public class RunTimeDataUtils {
    /** The draft the full editor opens next (set by the drafts list). */
    public static DraftRecordEntity currentDraftRecordEntity;
}
