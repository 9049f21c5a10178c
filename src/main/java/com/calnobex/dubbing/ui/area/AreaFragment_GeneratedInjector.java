package com.calnobex.dubbing.ui.area;

/**
 * Hook through which the dependency injector fills the injected members of an AreaFragment.
 */
public interface AreaFragment_GeneratedInjector {
  void injectAreaFragment(AreaFragment areaFragment);
}
