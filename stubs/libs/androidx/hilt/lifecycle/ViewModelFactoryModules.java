// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (not served): installs HiltViewModelFactory as
// the default view-model factory of every Hilt activity and fragment.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultActivityViewModelFactory;
import dagger.hilt.android.internal.lifecycle.DefaultFragmentViewModelFactory;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

public final class ViewModelFactoryModules {
    private ViewModelFactoryModules() {
    }

    @Module
    @InstallIn(ActivityComponent.class)
    public abstract static class ActivityModule {
        @Multibinds
        abstract Map<String, ViewModelAssistedFactory<? extends ViewModel>> viewModelFactoriesMap();

        @Provides
        @IntoSet
        @DefaultActivityViewModelFactory
        static ViewModelProvider.Factory provideFactory(Activity activity, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
            ComponentActivity owner = (ComponentActivity) activity;
            Bundle args = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return new HiltViewModelFactory(owner, args,
                    new SavedStateViewModelFactory(application, owner, args), factories);
        }
    }

    @Module
    @InstallIn(FragmentComponent.class)
    public abstract static class FragmentModule {
        @Provides
        @IntoSet
        @DefaultFragmentViewModelFactory
        static ViewModelProvider.Factory provideFactory(Fragment fragment, Application application,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> factories) {
            Bundle args = fragment.getArguments();
            return new HiltViewModelFactory(fragment, args,
                    new SavedStateViewModelFactory(application, fragment, args), factories);
        }
    }
}
