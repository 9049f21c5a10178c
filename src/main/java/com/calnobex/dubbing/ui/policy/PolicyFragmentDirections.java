/*
 * Gives the policy page static factories for the navigation actions it can start. Each method
 * returns the NavDirections built by the matching MobileNavigationDirections method, so the list
 * of targets mirrors that shared class. This page declares no actions of its own.
 */
package com.calnobex.dubbing.ui.policy;

import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class PolicyFragmentDirections {
  /**
   * Blocks instantiation, since every member is static and the class keeps no state.
   */
  private PolicyFragmentDirections() {
  }

  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    return MobileNavigationDirections.actionAboutFragmentToPrivacyFragment();
  }

  /**
   * The policy page can reach the global policy action from itself, and the result comes from the
   * shared factory.
   */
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
