package com.calnobex.dubbing;

import com.calnobex.dubbing.tools.Quick;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the quick field directly, so SplashActivity must keep that field non-private.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<Quick> quickProvider;

  public SplashActivity_MembersInjector(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<Quick> quickProvider) {
    return new SplashActivity_MembersInjector(quickProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Resolves Quick at injection time, not when this injector is built.
    injectQuick(instance, quickProvider.get());
  }

  public static void injectQuick(SplashActivity instance, Quick quick) {
    instance.quick = quick;
  }
}
