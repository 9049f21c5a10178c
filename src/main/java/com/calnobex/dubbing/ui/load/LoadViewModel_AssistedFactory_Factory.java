package com.calnobex.dubbing.ui.load;

import android.content.Context;

import com.calnobex.dubbing.api.DubbingService;
import com.calnobex.dubbing.tools.Quick;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers rather than instances, so Context, DubbingService and Quick are resolved only
 * when a view model is made, not when this factory is built.
 */
public final class LoadViewModel_AssistedFactory_Factory implements Factory<LoadViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<DubbingService> dubbingServiceProvider;

  private final Provider<Quick> quickProvider;

  public LoadViewModel_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<DubbingService> dubbingServiceProvider, Provider<Quick> quickProvider) {
    this.contextProvider = contextProvider;
    this.dubbingServiceProvider = dubbingServiceProvider;
    this.quickProvider = quickProvider;
  }

  @Override
  public LoadViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call, sharing the same three providers.
    return newInstance(contextProvider, dubbingServiceProvider, quickProvider);
  }

  /**
   * create wraps the providers for use in Dagger's graph, while newInstance builds the assisted
   * factory directly.
   */
  public static LoadViewModel_AssistedFactory_Factory create(Provider<Context> contextProvider,
      Provider<DubbingService> dubbingServiceProvider, Provider<Quick> quickProvider) {
    return new LoadViewModel_AssistedFactory_Factory(contextProvider, dubbingServiceProvider, quickProvider);
  }

  public static LoadViewModel_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<DubbingService> dubbingServiceProvider, Provider<Quick> quickProvider) {
    return new LoadViewModel_AssistedFactory(contextProvider, dubbingServiceProvider, quickProvider);
  }
}
