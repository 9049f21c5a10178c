package com.calnobex.dubbing.ui.web;

/**
 * Hilt entry point that fills the injected fields of a WebFragment instance.
 */
public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
