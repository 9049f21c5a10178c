package com.calnobex.dubbing.ui.policy;

/**
 * A component implements this; calling it fills PolicyDialog's injected members.
 */
public interface PolicyDialog_GeneratedInjector {
  void injectPolicyDialog(PolicyDialog policyDialog);
}
