/*
 * Puts the MainViewmodel factory into a multibound map in the activity-retained component, so the
 * map outlives configuration changes.
 */
package com.calnobex.dubbing.ui.home;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface MainViewmodel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.home.MainViewmodel")
  ViewModelAssistedFactory<? extends ViewModel> bind(MainViewmodel_AssistedFactory factory);
}
