/*
 * Supplies the NavDirections used to leave the dubbing screen. Only one action, to the fraction
 * screen, is built here from its own resource id. Every other method forwards to the method of the
 * same name in MobileNavigationDirections, so those shared global actions use one definition. No
 * method takes arguments or adds any to the directions.
 */
package com.calnobex.dubbing.ui.dubbing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class DubbingFragmentDirections {
  /**
   * Private constructor: the class only holds static factory methods and is never instantiated.
   */
  private DubbingFragmentDirections() {
  }

  public static NavDirections actionDubbingFragmentToFractionFragment() {
    // ActionOnlyNavDirections carries just the action id with an empty argument bundle, so the
    // fraction screen receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_dubbingFragment_to_fractionFragment);
  }

  /**
   * This and the following methods return whatever MobileNavigationDirections builds, so changing
   * a global action there changes it here too.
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
