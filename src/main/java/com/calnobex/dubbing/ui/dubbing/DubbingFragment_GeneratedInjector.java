package com.calnobex.dubbing.ui.dubbing;

/**
 * Entry point the dependency graph calls to fill this fragment's injected fields.
 */
public interface DubbingFragment_GeneratedInjector {
  void injectDubbingFragment(DubbingFragment dubbingFragment);
}
