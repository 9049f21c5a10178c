package com.calnobex.dubbing.ui.policy;

import com.calnobex.dubbing.tools.Quick;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PolicyDialog_MembersInjector implements MembersInjector<PolicyDialog> {
  private final Provider<Quick> quickProvider;

  public PolicyDialog_MembersInjector(Provider<Quick> quickProvider) {
    this.quickProvider = quickProvider;
  }

  public static MembersInjector<PolicyDialog> create(Provider<Quick> quickProvider) {
    return new PolicyDialog_MembersInjector(quickProvider);
  }

  @Override
  public void injectMembers(PolicyDialog instance) {
    // The provider is asked again on every call, never cached here.
    injectQuick(instance, quickProvider.get());
  }

  /**
   * Assigns the field directly, so PolicyDialog.quick must stay visible to this package; making it
   * private stops this line compiling.
   */
  public static void injectQuick(PolicyDialog instance, Quick quick) {
    instance.quick = quick;
  }
}
