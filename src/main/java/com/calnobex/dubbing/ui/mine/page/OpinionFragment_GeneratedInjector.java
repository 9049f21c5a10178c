package com.calnobex.dubbing.ui.mine.page;

/**
 * A component implements this; calling it fills OpinionFragment's injected members.
 */
public interface OpinionFragment_GeneratedInjector {
  void injectOpinionFragment(OpinionFragment opinionFragment);
}
