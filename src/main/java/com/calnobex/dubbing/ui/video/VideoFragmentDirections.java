/*
 * Provides the video page's navigation actions as static NavDirections factories. One action
 * belongs to this page alone and is built here from a resource id. The others forward to
 * MobileNavigationDirections, so their targets and arguments are set there. Callers hand the
 * returned object to navigation.
 */
package com.calnobex.dubbing.ui.video;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class VideoFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private VideoFragmentDirections() {
  }

  /**
   * The only action not taken from the shared class, so its target is defined by the
   * action_videoFragment_self resource.
   */
  public static NavDirections actionVideoFragmentSelf() {
    // ActionOnlyNavDirections carries just the action id with an empty argument bundle, so the
    // navigation passes no arguments.
    return new ActionOnlyNavDirections(R.id.action_videoFragment_self);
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
