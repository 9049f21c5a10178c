/*
 * Puts the LoadViewModel factory into a multibound map in the activity-retained component, so it
 * survives configuration changes.
 */
package com.calnobex.dubbing.ui.load;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface LoadViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.load.LoadViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(LoadViewModel_AssistedFactory factory);
}
