/*
 * Adds DubbingViewModel_AssistedFactory to Hilt's multibound map of ViewModel factories. The
 * binding is installed in ActivityRetainedComponent, so it follows the retained-activity scope.
 */
package com.calnobex.dubbing.ui.dubbing;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
@SuppressWarnings({"ALL", "deprecation"})
public interface DubbingViewModel_HiltModule {
    @Binds
    @IntoMap
    @StringKey("com.calnobex.dubbing.ui.dubbing.DubbingViewModel")
    @SuppressWarnings({"KotlinInternal", "KotlinInternalInJava"})
    ViewModelAssistedFactory<? extends ViewModel> bind(final DubbingViewModel_AssistedFactory factory);

}
