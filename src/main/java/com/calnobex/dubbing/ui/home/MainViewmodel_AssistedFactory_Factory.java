package com.calnobex.dubbing.ui.home;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps the Context provider itself rather than a Context, so resolution waits until a view model
 * is created.
 */
public final class MainViewmodel_AssistedFactory_Factory implements Factory<MainViewmodel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  public MainViewmodel_AssistedFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MainViewmodel_AssistedFactory get() {
    // Builds a new assisted factory on every call; nothing is cached here.
    return newInstance(contextProvider);
  }

  public static MainViewmodel_AssistedFactory_Factory create(Provider<Context> contextProvider) {
    return new MainViewmodel_AssistedFactory_Factory(contextProvider);
  }

  public static MainViewmodel_AssistedFactory newInstance(Provider<Context> contextProvider) {
    return new MainViewmodel_AssistedFactory(contextProvider);
  }
}
