/*
 * Supplies NavDirections objects for leaving the load screen, which a fragment passes to a
 * NavController. One method wraps the local action to the dubbing screen, and the others forward
 * to MobileNavigationDirections so the shared actions can be used from here too. No state is kept,
 * so every call returns a new object.
 */
package com.calnobex.dubbing.ui.load;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class LoadFragmentDirections {
  /**
   * The private constructor keeps this class a holder of static methods only.
   */
  private LoadFragmentDirections() {
  }

  public static NavDirections actionLoadFragmentToDubbingFragment() {
    // ActionOnlyNavDirections holds just the action id, so the dubbing destination receives no
    // arguments.
    return new ActionOnlyNavDirections(R.id.action_loadFragment_to_dubbingFragment);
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
