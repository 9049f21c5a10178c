package com.calnobex.dubbing.modules;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() asks the module again, and nothing here caches the player.
 */
public final class AppModule_ProvideExoplayerFactory implements Factory<SimpleExoPlayer> {
  private final Provider<Context> appContextProvider;

  public AppModule_ProvideExoplayerFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SimpleExoPlayer get() {
    // The context is resolved at call time from the provider.
    return provideExoplayer(appContextProvider.get());
  }

  public static AppModule_ProvideExoplayerFactory create(Provider<Context> appContextProvider) {
    return new AppModule_ProvideExoplayerFactory(appContextProvider);
  }

  public static SimpleExoPlayer provideExoplayer(Context appContext) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        AppModule.INSTANCE.provideExoplayer(appContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
