/*
 * Builds each DubbingViewModel for Hilt's ViewModel factory and passes it the application Context.
 * The Context Provider is resolved inside create, once per new ViewModel.
 */
package com.calnobex.dubbing.ui.dubbing;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class DubbingViewModel_AssistedFactory implements ViewModelAssistedFactory<DubbingViewModel> {
  private final Provider<Context> context;

  @Inject
  DubbingViewModel_AssistedFactory(@ApplicationContext Provider<Context> context) {
    this.context = context;
  }

  @Override
  public DubbingViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored, so any saved state is not handed to the ViewModel.
    return new DubbingViewModel(context.get());
  }
}
