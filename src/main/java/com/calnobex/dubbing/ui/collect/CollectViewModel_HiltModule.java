/*
 * Adds CollectViewModel_AssistedFactory to the activity-retained map of ViewModel factories, under
 * the view model's fully qualified name.
 */
package com.calnobex.dubbing.ui.collect;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface CollectViewModel_HiltModule {
  /**
   * The string key has to equal CollectViewModel's full class name, or Hilt cannot find this
   * factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.collect.CollectViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(CollectViewModel_AssistedFactory factory);
}
