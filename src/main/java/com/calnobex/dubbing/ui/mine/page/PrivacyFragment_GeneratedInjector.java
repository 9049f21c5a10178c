package com.calnobex.dubbing.ui.mine.page;

/**
 * A component implements this; calling it fills PrivacyFragment's injected members.
 */
public interface PrivacyFragment_GeneratedInjector {
  void injectPrivacyFragment(PrivacyFragment privacyFragment);
}
