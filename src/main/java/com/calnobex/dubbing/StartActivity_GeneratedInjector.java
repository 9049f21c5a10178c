package com.calnobex.dubbing;

/**
 * ActivityC implements this, which is how StartActivity receives its fields.
 */
public interface StartActivity_GeneratedInjector {
  void injectStartActivity(StartActivity startActivity);
}
