/*
 * Supplies the NavDirections used to leave the edit screen. This class declares no actions of its
 * own. Each method forwards to the method of the same name in MobileNavigationDirections, so the
 * edit screen reaches only the shared global actions.
 */
package com.calnobex.dubbing.ui.edit;

import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class EditFragmentDirections {
  /**
   * Private constructor keeps this a holder of static methods only.
   */
  private EditFragmentDirections() {
  }

  /**
   * Each method returns exactly what MobileNavigationDirections builds, with no arguments added.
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
