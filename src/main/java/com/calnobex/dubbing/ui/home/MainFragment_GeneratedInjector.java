package com.calnobex.dubbing.ui.home;

/**
 * Hilt's component implements this to populate MainFragment's injected members.
 */
public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
