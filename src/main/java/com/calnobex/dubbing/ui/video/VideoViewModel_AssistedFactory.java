/*
 * Builds VideoViewModel instances for Hilt's view model lookup. Dagger injects providers for Quick
 * and VideoService, and create asks each provider for an instance whenever a view model is made.
 */
package com.calnobex.dubbing.ui.video;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.calnobex.dubbing.api.VideoService;
import com.calnobex.dubbing.tools.Quick;

import javax.inject.Inject;
import javax.inject.Provider;

public final class VideoViewModel_AssistedFactory implements ViewModelAssistedFactory<VideoViewModel> {
  /**
   * Stored as a Provider so that obtaining the dependency waits until create runs.
   */
  private final Provider<Quick> quick;

  private final Provider<VideoService> api;

  @Inject
  VideoViewModel_AssistedFactory(Provider<Quick> quick, Provider<VideoService> api) {
    this.quick = quick;
    this.api = api;
  }

  @Override
  public VideoViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is not passed on, so the constructor receives only the two provided
    // dependencies.
    return new VideoViewModel(quick.get(), api.get());
  }
}
