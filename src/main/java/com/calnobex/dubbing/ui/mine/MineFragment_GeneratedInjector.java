package com.calnobex.dubbing.ui.mine;

/**
 * A component implements this; calling it fills MineFragment's injected members.
 */
public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
