package com.calnobex.dubbing.ui.works;

/**
 * Hilt entry point that fills the injected fields of a WorksFragment instance.
 */
public interface WorksFragment_GeneratedInjector {
  void injectWorksFragment(WorksFragment worksFragment);
}
