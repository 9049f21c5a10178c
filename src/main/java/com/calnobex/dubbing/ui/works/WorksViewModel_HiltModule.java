/*
 * Registers WorksViewModel_AssistedFactory in a map of ViewModel factories, keyed by
 * WorksViewModel's fully qualified class name and scoped to ActivityRetainedComponent.
 */
package com.calnobex.dubbing.ui.works;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface WorksViewModel_HiltModule {
  /**
   * Renaming WorksViewModel or moving it to another package leaves this string key stale unless
   * the key is changed too.
   */
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.works.WorksViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(WorksViewModel_AssistedFactory factory);
}
