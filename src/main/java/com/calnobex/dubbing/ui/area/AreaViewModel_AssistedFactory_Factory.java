package com.calnobex.dubbing.ui.area;

import android.content.Context;

import com.calnobex.dubbing.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for AreaViewModel_AssistedFactory. It holds the providers themselves, not their
 * values.
 */
public final class AreaViewModel_AssistedFactory_Factory implements Factory<AreaViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> dbProvider;

  public AreaViewModel_AssistedFactory_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> dbProvider) {
    this.contextProvider = contextProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public AreaViewModel_AssistedFactory get() {
    // Each get returns a new AreaViewModel_AssistedFactory. Nothing is cached here.
    return newInstance(contextProvider, dbProvider);
  }

  public static AreaViewModel_AssistedFactory_Factory create(
      Provider<Context> contextProvider, Provider<AppDatabase> dbProvider) {
    return new AreaViewModel_AssistedFactory_Factory(contextProvider, dbProvider);
  }

  /**
   * Passes the providers on unresolved, so Context and AppDatabase are looked up only when a view
   * model is created.
   */
  public static AreaViewModel_AssistedFactory newInstance(Provider<Context> contextProvider,
      Provider<AppDatabase> dbProvider) {
    return new AreaViewModel_AssistedFactory(contextProvider, dbProvider);
  }
}
