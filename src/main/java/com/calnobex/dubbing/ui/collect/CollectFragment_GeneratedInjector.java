package com.calnobex.dubbing.ui.collect;

/**
 * Hook through which the dependency injector fills the injected members of a CollectFragment.
 */
public interface CollectFragment_GeneratedInjector {
  void injectCollectFragment(CollectFragment collectFragment);
}
