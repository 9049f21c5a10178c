package com.calnobex.dubbing.ui.edit;

/**
 * Entry point the dependency graph calls to fill this fragment's injected fields.
 */
public interface EditFragment_GeneratedInjector {
  void injectEditFragment(EditFragment editFragment);
}
