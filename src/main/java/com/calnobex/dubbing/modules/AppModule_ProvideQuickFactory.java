package com.calnobex.dubbing.modules;

import com.calnobex.dubbing.tools.Quick;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideQuickFactory implements Factory<Quick> {
  @Override
  public Quick get() {
    return provideQuick();
  }

  /**
   * Always returns the same stateless factory, so one instance serves every caller.
   */
  public static AppModule_ProvideQuickFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Quick provideQuick() {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.provideQuick(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The holder class initializes on first access, creating the instance lazily and once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideQuickFactory INSTANCE = new AppModule_ProvideQuickFactory();
  }
}
