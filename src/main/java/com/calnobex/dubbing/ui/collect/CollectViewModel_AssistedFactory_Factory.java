package com.calnobex.dubbing.ui.collect;

import com.calnobex.dubbing.tools.Quick;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for CollectViewModel_AssistedFactory. It keeps the Quick provider unresolved.
 */
public final class CollectViewModel_AssistedFactory_Factory implements Factory<CollectViewModel_AssistedFactory> {
  private final Provider<Quick> quickProvider;

  public CollectViewModel_AssistedFactory_Factory(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  @Override
  public CollectViewModel_AssistedFactory get() {
    // Each get returns a new CollectViewModel_AssistedFactory. Nothing is cached here.
    return newInstance(quickProvider);
  }

  public static CollectViewModel_AssistedFactory_Factory create(Provider<Quick> quickProvider) {
    return new CollectViewModel_AssistedFactory_Factory(quickProvider);
  }

  /**
   * The provider is passed on as is, so Quick is looked up only when a view model is created.
   */
  public static CollectViewModel_AssistedFactory newInstance(Provider<Quick> quickProvider) {
    return new CollectViewModel_AssistedFactory(quickProvider);
  }
}
