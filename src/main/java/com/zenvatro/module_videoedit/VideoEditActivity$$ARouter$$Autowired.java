/*
 * Sets VideoEditActivity's isFormDrafts field from the boolean IS_FROM_DRAFTS extra of its
 * launching intent whenever inject is called with that activity.
 */
package com.zenvatro.module_videoedit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoEditActivity substitute = (VideoEditActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves it unchanged.
    substitute.isFormDrafts = substitute.getIntent().getBooleanExtra("IS_FROM_DRAFTS", substitute.isFormDrafts);
  }
}
