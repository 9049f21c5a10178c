package com.calnobex.dubbing;

/**
 * ActivityC implements this, which is how SplashActivity receives its fields.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
