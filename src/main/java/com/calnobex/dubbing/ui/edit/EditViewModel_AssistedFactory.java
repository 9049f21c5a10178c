/*
 * Builds each EditViewModel for Hilt's ViewModel factory and passes it the application Context.
 * The Context Provider is resolved inside create, once per new ViewModel.
 */
package com.calnobex.dubbing.ui.edit;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

@SuppressWarnings("deprecation")
public final class EditViewModel_AssistedFactory implements ViewModelAssistedFactory<EditViewModel> {
  private final Provider<Context> context;

  @Inject
  EditViewModel_AssistedFactory(@ApplicationContext Provider<Context> context) {
    this.context = context;
  }

  @Override
  public EditViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is ignored, so any saved state is not handed to the ViewModel.
    return new EditViewModel(context.get());
  }
}
