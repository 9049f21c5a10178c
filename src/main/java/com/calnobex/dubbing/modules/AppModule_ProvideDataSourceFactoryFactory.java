package com.calnobex.dubbing.modules;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a DefaultDataSourceFactory on every get(), and nothing is cached here.
 */
public final class AppModule_ProvideDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideDataSourceFactoryFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // The context is fetched from the provider on each call, not at construction.
    return provideDataSourceFactory(appContextProvider.get());
  }

  public static AppModule_ProvideDataSourceFactoryFactory create(
      Provider<Context> appContextProvider) {
    return new AppModule_ProvideDataSourceFactoryFactory(appContextProvider);
  }

  public static DefaultDataSourceFactory provideDataSourceFactory(Context appContext) {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.provideDataSourceFactory(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
