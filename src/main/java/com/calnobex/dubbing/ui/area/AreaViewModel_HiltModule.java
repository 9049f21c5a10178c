/*
 * Puts AreaViewModel_AssistedFactory into the activity-retained map of ViewModel factories, keyed
 * by the view model's fully qualified name.
 */
package com.calnobex.dubbing.ui.area;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface AreaViewModel_HiltModule {
  /**
   * The key must match that class name; moving or renaming the view model without updating it
   * breaks the lookup.
   */
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.area.AreaViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AreaViewModel_AssistedFactory factory);
}
