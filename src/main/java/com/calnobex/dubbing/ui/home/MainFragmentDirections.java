/*
 * Builds NavDirections for the actions that leave the main screen, for use with a NavController.
 * The first eight methods wrap a local action id in ActionOnlyNavDirections with no arguments. The
 * remaining ones forward to MobileNavigationDirections, so shared actions can be built here as
 * well as there. Nothing is kept between calls, so the methods can be called in any order, and
 * each call returns a new object.
 */
package com.calnobex.dubbing.ui.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class MainFragmentDirections {
  /**
   * The private constructor stops anyone creating an instance, so only the static methods are
   * used.
   */
  private MainFragmentDirections() {
  }

  public static NavDirections actionWorksFragmentToEditFragment() {
    // This action id starts from the works screen rather than the main one. A NavController
    // resolves the id against the current destination, so navigate with it only while that action
    // can be reached from there.
    return new ActionOnlyNavDirections(R.id.action_worksFragment_to_editFragment);
  }

  public static NavDirections actionMainFragmentToCollectFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_collectFragment);
  }

  public static NavDirections actionMainFragmentToOpinionFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_opinionFragment);
  }

  public static NavDirections actionMainFragmentToAboutFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_aboutFragment);
  }

  public static NavDirections actionMainFragmentToWorksFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_worksFragment);
  }

  public static NavDirections actionMainFragmentToAreaFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_areaFragment);
  }

  public static NavDirections actionMainFragmentToArticleFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_articleFragment);
  }

  public static NavDirections actionMainFragmentToLoadFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_loadFragment);
  }

  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    // From here on, each method returns what MobileNavigationDirections builds. Because of this,
    // the shared actions are defined in one place and not copied into this class.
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
