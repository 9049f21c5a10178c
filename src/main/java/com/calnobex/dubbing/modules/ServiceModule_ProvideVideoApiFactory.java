package com.calnobex.dubbing.modules;

import com.calnobex.dubbing.api.VideoService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless, and each get() calls the module again.
 */
public final class ServiceModule_ProvideVideoApiFactory implements Factory<VideoService> {
  @Override
  public VideoService get() {
    return provideVideoApi();
  }

  public static ServiceModule_ProvideVideoApiFactory create() {
    // Returns the single shared instance, since there is nothing to configure.
    return InstanceHolder.INSTANCE;
  }

  public static VideoService provideVideoApi() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        ServiceModule.INSTANCE.provideVideoApi(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class initializes lazily, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final ServiceModule_ProvideVideoApiFactory INSTANCE = new ServiceModule_ProvideVideoApiFactory();
  }
}
