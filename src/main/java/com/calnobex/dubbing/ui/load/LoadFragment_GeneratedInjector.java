package com.calnobex.dubbing.ui.load;

/**
 * Hilt's component implements this to populate LoadFragment's injected members.
 */
public interface LoadFragment_GeneratedInjector {
  void injectLoadFragment(LoadFragment loadFragment);
}
