package com.calnobex.dubbing.ui.video;

import com.calnobex.dubbing.api.VideoService;
import com.calnobex.dubbing.tools.Quick;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new VideoViewModel_AssistedFactory around the same two providers.
 */
public final class VideoViewModel_AssistedFactory_Factory implements Factory<VideoViewModel_AssistedFactory> {
  private final Provider<Quick> quickProvider;

  private final Provider<VideoService> apiProvider;

  public VideoViewModel_AssistedFactory_Factory(Provider<Quick> quickProvider,
      Provider<VideoService> apiProvider) {
    this.quickProvider = quickProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public VideoViewModel_AssistedFactory get() {
    // Passes the providers, not their values, so Quick and VideoService are not obtained until
    // create runs.
    return newInstance(quickProvider, apiProvider);
  }

  public static VideoViewModel_AssistedFactory_Factory create(Provider<Quick> quickProvider,
      Provider<VideoService> apiProvider) {
    return new VideoViewModel_AssistedFactory_Factory(quickProvider, apiProvider);
  }

  public static VideoViewModel_AssistedFactory newInstance(Provider<Quick> quickProvider,
      Provider<VideoService> apiProvider) {
    return new VideoViewModel_AssistedFactory(quickProvider, apiProvider);
  }
}
