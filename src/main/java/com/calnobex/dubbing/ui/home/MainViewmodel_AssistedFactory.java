/*
 * Creates MainViewmodel instances for the Hilt view model factory map and gives each one the
 * application Context.
 */
package com.calnobex.dubbing.ui.home;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class MainViewmodel_AssistedFactory implements ViewModelAssistedFactory<MainViewmodel> {
  private final Provider<Context> context;

  @Inject
  MainViewmodel_AssistedFactory(@ApplicationContext Provider<Context> context) {
    this.context = context;
  }

  @Override
  public MainViewmodel create(SavedStateHandle handle) {
    // The Provider is read on every call, so the Context is looked up when the view model is
    // created, not when the factory is injected.
    return new MainViewmodel(context.get());
  }
}
