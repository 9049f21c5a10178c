/*
 * Registers the VideoViewModel factory in a Dagger multibinding map keyed by a class-name string.
 * The module is installed in the activity-retained component.
 */
package com.calnobex.dubbing.ui.video;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public interface VideoViewModel_HiltModule {
  /**
   * The key string equals VideoViewModel's fully qualified class name, which is how Hilt finds
   * this factory. Renaming or moving the class requires changing the key too.
   */
  @Binds
  @IntoMap
  @StringKey("com.calnobex.dubbing.ui.video.VideoViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(VideoViewModel_AssistedFactory factory);
}
