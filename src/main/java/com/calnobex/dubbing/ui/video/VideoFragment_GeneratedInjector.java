package com.calnobex.dubbing.ui.video;

/**
 * A component implements this; calling it fills VideoFragment's injected members.
 */
public interface VideoFragment_GeneratedInjector {
  void injectVideoFragment(VideoFragment videoFragment);
}
