package com.calnobex.dubbing;

import com.calnobex.dubbing.tools.Quick;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the quick field directly, so StartActivity must keep that field non-private.
 */
public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<Quick> quickProvider;

  public StartActivity_MembersInjector(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<Quick> quickProvider) {
    return new StartActivity_MembersInjector(quickProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Resolves Quick at injection time, not when this injector is built.
    injectQuick(instance, quickProvider.get());
  }

  public static void injectQuick(StartActivity instance, Quick quick) {
    instance.quick = quick;
  }
}
