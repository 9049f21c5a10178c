/*
 * Supplies NavDirections for the works screen: one action of its own to the edit screen, plus the
 * shared global actions, each passed straight through to MobileNavigationDirections.
 */
package com.calnobex.dubbing.ui.works;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class WorksFragmentDirections {
  /**
   * The private constructor leaves only the static factories in use.
   */
  private WorksFragmentDirections() {
  }

  public static NavDirections actionWorksFragmentToEditFragment() {
    // ActionOnlyNavDirections carries just the action id and an empty argument bundle, so the edit
    // destination receives no arguments from here.
    return new ActionOnlyNavDirections(R.id.action_worksFragment_to_editFragment);
  }

  /**
   * The remaining methods mirror the shared global actions unchanged, so changing a destination in
   * MobileNavigationDirections changes it here too.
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
