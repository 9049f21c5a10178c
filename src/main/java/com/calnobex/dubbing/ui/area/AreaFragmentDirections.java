/*
 * Static factories for the NavDirections a navigation controller follows from the area screen. One
 * builds the screen's own action from a resource id; the rest forward to
 * MobileNavigationDirections, so a shared action is changed there and every such wrapper picks it
 * up.
 */
package com.calnobex.dubbing.ui.area;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class AreaFragmentDirections {
  /**
   * The private constructor keeps the class purely static.
   */
  private AreaFragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections carries only the action id, so the destination gets an empty argument
   * bundle.
   */
  public static NavDirections actionAreaFragmentToLoadFragment() {
    return new ActionOnlyNavDirections(R.id.action_areaFragment_to_loadFragment);
  }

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
