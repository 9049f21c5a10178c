package com.calnobex.dubbing.modules;

import com.calnobex.dubbing.api.DubbingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, and get() delegates to the module on every call.
 */
public final class ServiceModule_ProvideDubbingDownLoadFactory implements Factory<DubbingService> {
  @Override
  public DubbingService get() {
    return provideDubbingDownLoad();
  }

  public static ServiceModule_ProvideDubbingDownLoadFactory create() {
    // Always the same shared instance, since the factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static DubbingService provideDubbingDownLoad() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ServiceModule.INSTANCE.provideDubbingDownLoad(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Created once, when the holder class is first initialized.
   */
  private static final class InstanceHolder {
    private static final ServiceModule_ProvideDubbingDownLoadFactory INSTANCE = new ServiceModule_ProvideDubbingDownLoadFactory();
  }
}
