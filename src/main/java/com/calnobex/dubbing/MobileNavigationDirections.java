/*
 * Wraps each global action id of the navigation graph in a NavDirections without arguments, ready
 * for NavController.navigate from any screen.
 */
package com.calnobex.dubbing;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The global actions of mobile_navigation, which every screen's Directions class forwards to.
 */
public class MobileNavigationDirections {
  /**
   * The private constructor leaves the static factories as the only entry points.
   */
  private MobileNavigationDirections() {
  }

  /**
   * Each call returns a new ActionOnlyNavDirections that holds only the action id; its arguments
   * are an empty Bundle, so the destination receives none from here.
   */
  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    return new ActionOnlyNavDirections(R.id.action_aboutFragment_to_privacyFragment);
  }

  public static NavDirections actionGlobalPolicyFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_policyFragment);
  }

  public static NavDirections actionToUserinfo() {
    return new ActionOnlyNavDirections(R.id.action_to_userinfo);
  }

  /**
   * The login, register and forget actions differ only in their id; what each opens is fixed by
   * the graph, not by this class.
   */
  public static NavDirections actionToLogin() {
    return new ActionOnlyNavDirections(R.id.action_to_login);
  }

  public static NavDirections actionToTabMine() {
    return new ActionOnlyNavDirections(R.id.action_to_tab_mine);
  }

  public static NavDirections actionToActive() {
    return new ActionOnlyNavDirections(R.id.action_to_active);
  }

  public static NavDirections actionToForget() {
    return new ActionOnlyNavDirections(R.id.action_to_forget);
  }

  public static NavDirections actionToPayCenter() {
    return new ActionOnlyNavDirections(R.id.action_to_pay_center);
  }

  public static NavDirections actionToRegister() {
    return new ActionOnlyNavDirections(R.id.action_to_register);
  }

  public static NavDirections actionToDeleteAccount() {
    return new ActionOnlyNavDirections(R.id.action_to_delete_account);
  }
}
