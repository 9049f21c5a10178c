/*
 * Supplies NavDirections objects that a fragment passes to a NavController to move to another
 * destination. One method wraps a local action id, and the rest forward to
 * MobileNavigationDirections so the shared, app-wide actions can also be reached through this
 * class. Nothing is stored, so each call returns a new object and the methods can be called in any
 * order.
 */
package com.calnobex.dubbing.ui.fraction;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class FractionFragmentDirections {
  /**
   * The private constructor leaves the static factory methods as the only way to use the class.
   */
  private FractionFragmentDirections() {
  }

  public static NavDirections actionFractionFragmentToArticleFragment() {
    // ActionOnlyNavDirections carries only the action id, so the target destination gets an empty
    // argument bundle.
    return new ActionOnlyNavDirections(R.id.action_fractionFragment_to_articleFragment);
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
