// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): finds the modules' services by their
// ARouter path.
package com.fenghuajueli.libbasecoreui.provider;

import com.alibaba.android.arouter.launcher.ARouter;

public class ProviderManager {
    private static final ProviderManager INSTANCE = new ProviderManager();
    public static final String DRAFTS_PROVIDER = "/videoedit/VIDEO_MODEL_PROVIDER";

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public DraftsProvider getDraftsProvider() {
        return (DraftsProvider) ARouter.getInstance().build(DRAFTS_PROVIDER).navigation();
    }
}
