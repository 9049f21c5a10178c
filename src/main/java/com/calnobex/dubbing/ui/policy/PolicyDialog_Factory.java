package com.calnobex.dubbing.ui.policy;

import com.calnobex.dubbing.tools.Quick;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PolicyDialog_Factory implements Factory<PolicyDialog> {
  private final Provider<Quick> quickProvider;

  public PolicyDialog_Factory(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  @Override
  public PolicyDialog get() {
    // The constructor runs before injection, so quick is still null inside PolicyDialog's
    // constructor.
    PolicyDialog instance = newInstance();
    // Quick is resolved on each get(), so its scope decides whether dialogs share one.
    PolicyDialog_MembersInjector.injectQuick(instance, quickProvider.get());
    return instance;
  }

  public static PolicyDialog_Factory create(Provider<Quick> quickProvider) {
    return new PolicyDialog_Factory(quickProvider);
  }

  public static PolicyDialog newInstance() {
    return new PolicyDialog();
  }
}
