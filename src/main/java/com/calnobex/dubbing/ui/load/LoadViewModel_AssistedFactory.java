/*
 * Builds LoadViewModel instances for Hilt and supplies the application Context, a DubbingService
 * and a Quick. Each of these comes from its Provider only when create runs, not when the factory
 * is built.
 */
package com.calnobex.dubbing.ui.load;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.calnobex.dubbing.api.DubbingService;
import com.calnobex.dubbing.tools.Quick;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class LoadViewModel_AssistedFactory implements ViewModelAssistedFactory<LoadViewModel> {
  private final Provider<Context> context;

  private final Provider<DubbingService> dubbingService;

  private final Provider<Quick> quick;

  @Inject
  LoadViewModel_AssistedFactory(@ApplicationContext Provider<Context> context,
      Provider<DubbingService> dubbingService, Provider<Quick> quick) {
    this.context = context;
    this.dubbingService = dubbingService;
    this.quick = quick;
  }

  @Override
  public LoadViewModel create(SavedStateHandle handle) {
    // The Providers are read in the order the constructor expects them: context, dubbingService,
    // quick. Whether two view models share the same instance depends on how those types are bound,
    // not on this factory.
    return new LoadViewModel(context.get(), dubbingService.get(), quick.get());
  }
}
