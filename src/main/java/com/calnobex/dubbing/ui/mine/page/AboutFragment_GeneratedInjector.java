package com.calnobex.dubbing.ui.mine.page;

/**
 * A component implements this; calling it fills AboutFragment's injected members.
 */
public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
