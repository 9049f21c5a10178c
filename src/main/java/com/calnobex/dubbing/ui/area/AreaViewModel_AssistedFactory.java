/*
 * Builds AreaViewModel instances for Hilt's ViewModel factory map, supplying the application
 * Context and the AppDatabase from injected Providers.
 */
package com.calnobex.dubbing.ui.area;

import android.content.Context;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.calnobex.dubbing.db.AppDatabase;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AreaViewModel_AssistedFactory implements ViewModelAssistedFactory<AreaViewModel> {
  private final Provider<Context> context;

  private final Provider<AppDatabase> db;

  @Inject
  AreaViewModel_AssistedFactory(@ApplicationContext Provider<Context> context, Provider<AppDatabase> db) {
    this.context = context;
    this.db = db;
  }

  @Override
  public AreaViewModel create(SavedStateHandle handle) {
    // Providers are read here, at creation time rather than at injection, so each view model gets
    // what the providers yield when create runs.
    return new AreaViewModel(context.get(), db.get());
  }
}
