package com.calnobex.dubbing.ui.works;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Returns a new WorksViewModel_AssistedFactory on every get(), and nothing is cached between
 * calls.
 */
public final class WorksViewModel_AssistedFactory_Factory implements Factory<WorksViewModel_AssistedFactory> {
  private final Provider<Context> appContextProvider;

  public WorksViewModel_AssistedFactory_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public WorksViewModel_AssistedFactory get() {
    // Passes the provider itself rather than a resolved Context, so no Context is looked up until
    // a view model is created.
    return newInstance(appContextProvider);
  }

  public static WorksViewModel_AssistedFactory_Factory create(
      Provider<Context> appContextProvider) {
    return new WorksViewModel_AssistedFactory_Factory(appContextProvider);
  }

  public static WorksViewModel_AssistedFactory newInstance(Provider<Context> appContextProvider) {
    return new WorksViewModel_AssistedFactory(appContextProvider);
  }
}
