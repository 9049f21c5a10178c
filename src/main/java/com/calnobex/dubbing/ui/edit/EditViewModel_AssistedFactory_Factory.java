package com.calnobex.dubbing.ui.edit;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EditViewModel_AssistedFactory_Factory implements Factory<EditViewModel_AssistedFactory> {
  private final Provider<Context> contextProvider;

  public EditViewModel_AssistedFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Hands over the provider itself rather than a context, so the context is resolved only when a
  // view model is created.
  @Override
  public EditViewModel_AssistedFactory get() {
    return newInstance(contextProvider);
  }

  public static EditViewModel_AssistedFactory_Factory create(Provider<Context> contextProvider) {
    return new EditViewModel_AssistedFactory_Factory(contextProvider);
  }

  // Every call builds a new factory; nothing here caches or reuses it.
  public static EditViewModel_AssistedFactory newInstance(Provider<Context> contextProvider) {
    return new EditViewModel_AssistedFactory(contextProvider);
  }
}
