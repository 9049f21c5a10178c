/*
 * Supplies NavDirections for the web screen by passing every factory straight through to
 * MobileNavigationDirections, so it offers only the shared global actions and none of its own.
 * Each method returns whatever that shared class builds, so callers get the same destinations here
 * as from any other screen.
 */
package com.calnobex.dubbing.ui.web;

import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class WebFragmentDirections {
  /**
   * The private constructor keeps the class a holder of static factories only.
   */
  private WebFragmentDirections() {
  }

  /**
   * The result is the same as calling MobileNavigationDirections directly; the wrapper only lets
   * callers navigate through this screen's class.
   */
  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    return MobileNavigationDirections.actionAboutFragmentToPrivacyFragment();
  }

  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }

  public static NavDirections actionToUserinfo() {
    return MobileNavigationDirections.actionToUserinfo();
  }

  public static NavDirections actionToLogin() {
    return MobileNavigationDirections.actionToLogin();
  }

  public static NavDirections actionToTabMine() {
    return MobileNavigationDirections.actionToTabMine();
  }

  public static NavDirections actionToActive() {
    return MobileNavigationDirections.actionToActive();
  }

  public static NavDirections actionToForget() {
    return MobileNavigationDirections.actionToForget();
  }

  public static NavDirections actionToPayCenter() {
    return MobileNavigationDirections.actionToPayCenter();
  }

  public static NavDirections actionToRegister() {
    return MobileNavigationDirections.actionToRegister();
  }

  public static NavDirections actionToDeleteAccount() {
    return MobileNavigationDirections.actionToDeleteAccount();
  }
}
