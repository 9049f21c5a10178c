/*
 * Builds WorksViewModel instances for the ViewModel factory map filled by the Hilt binding,
 * handing each new model the application Context.
 */
package com.calnobex.dubbing.ui.works;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class WorksViewModel_AssistedFactory implements ViewModelAssistedFactory<WorksViewModel> {
  private final Provider<Context> appContext;

  @Inject
  WorksViewModel_AssistedFactory(
      @ApplicationContext Provider<Context> appContext) {this.appContext = appContext;
  }

  @Override
  public WorksViewModel create(SavedStateHandle arg0) {
    // The SavedStateHandle is ignored, and the Provider is read again on each create call.
    return new WorksViewModel(appContext.get());
  }
}
