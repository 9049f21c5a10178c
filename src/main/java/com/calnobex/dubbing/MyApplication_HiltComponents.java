package com.calnobex.dubbing;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.calnobex.dubbing.modules.AppModule;
import com.calnobex.dubbing.modules.ServiceModule;
import com.calnobex.dubbing.ui.area.AreaFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.area.AreaViewModel_HiltModule;
import com.calnobex.dubbing.ui.article.ArticleFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.collect.CollectFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.collect.CollectViewModel_HiltModule;
import com.calnobex.dubbing.ui.dubbing.DubbingFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.dubbing.DubbingViewModel_HiltModule;
import com.calnobex.dubbing.ui.edit.EditFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.edit.EditViewModel_HiltModule;
import com.calnobex.dubbing.ui.home.MainFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.home.MainViewmodel_HiltModule;
import com.calnobex.dubbing.ui.load.LoadFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.load.LoadViewModel_HiltModule;
import com.calnobex.dubbing.ui.mine.MineFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.mine.page.AboutFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.mine.page.OpinionFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.mine.page.PrivacyFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.policy.PolicyDialog_GeneratedInjector;
import com.calnobex.dubbing.ui.video.VideoFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.video.VideoViewModel_HiltModule;
import com.calnobex.dubbing.ui.web.WebFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.works.WorksFragment_GeneratedInjector;
import com.calnobex.dubbing.ui.works.WorksViewModel_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ApplicationComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the component tree. ApplicationC is the root. ActivityRetainedC and ServiceC hang off it,
 * ActivityC sits under ActivityRetainedC, FragmentC and ViewC under ActivityC, and
 * ViewWithFragmentC under FragmentC. A binding is visible in its own component and every component
 * below it, never above.
 */
public final class MyApplication_HiltComponents {
  /**
   * Only the nested types are used, so no instance of the outer class is ever made.
   */
  private MyApplication_HiltComponents() {
  }

  /**
   * Each builder module declares one subcomponent and exposes its Builder as the matching Hilt
   * builder interface, so a parent can hand out child builders by that interface.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Binds rather than provides, so the Builder instance itself is returned with no wrapping
     * object.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * The ViewModel modules are installed here, so their bindings reach both ActivityC and
   * FragmentC. A new injected ViewModel needs its module added to this list.
   */
  @Subcomponent(
      modules = {
          AreaViewModel_HiltModule.class,
          CollectViewModel_HiltModule.class,
          DubbingViewModel_HiltModule.class,
          EditViewModel_HiltModule.class,
          LoadViewModel_HiltModule.class,
          MainViewmodel_HiltModule.class,
          ActivityCBuilderModule.class,
          VideoViewModel_HiltModule.class,
          WorksViewModel_HiltModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Every injected activity needs its injector interface listed here. Without it, that activity
   * has no entry point for its fields.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      StartActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Fragments and PolicyDialog get their injectors here. Each new injected fragment must be added,
   * or its fields stay unset.
   */
  @Subcomponent(
      modules = {
          DefaultViewModelFactories.FragmentModule.class,
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements AreaFragment_GeneratedInjector,
      ArticleFragment_GeneratedInjector,
      CollectFragment_GeneratedInjector,
      DubbingFragment_GeneratedInjector,
      EditFragment_GeneratedInjector,
      MainFragment_GeneratedInjector,
      LoadFragment_GeneratedInjector,
      MineFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      OpinionFragment_GeneratedInjector,
      PrivacyFragment_GeneratedInjector,
      PolicyDialog_GeneratedInjector,
      VideoFragment_GeneratedInjector,
      WebFragment_GeneratedInjector,
      WorksFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installs no modules of its own; everything it offers comes from ActivityC and the components
   * above it.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Same as ViewC, but it also sees FragmentC bindings because it sits under FragmentC.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Services resolve only application-level bindings through this component.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Singleton-scoped bindings in AppModule and ServiceModule are created at most once per
   * ApplicationC, meaning once per application process.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ServiceModule.class
      }
  )
  @Singleton
  public abstract static class ApplicationC implements MyApplication_GeneratedInjector,
      ApplicationComponent,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }
}
