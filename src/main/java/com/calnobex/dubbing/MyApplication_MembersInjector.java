package com.calnobex.dubbing;

import com.calnobex.dubbing.tools.Quick;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the quick field directly, so that field must not be private.
 */
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<Quick> quickProvider;

  public MyApplication_MembersInjector(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  public static MembersInjector<MyApplication> create(Provider<Quick> quickProvider) {
    return new MyApplication_MembersInjector(quickProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // Takes one value from the provider per call. Whether repeated calls share a Quick depends on
    // its binding's scope.
    injectQuick(instance, quickProvider.get());
  }

  public static void injectQuick(MyApplication instance, Quick quick) {
    instance.quick = quick;
  }
}
