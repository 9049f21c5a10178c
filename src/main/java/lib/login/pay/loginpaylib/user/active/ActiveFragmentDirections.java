/*
 * Hands out navigation actions through static methods. Each method returns whatever NavDirections
 * the same-named MobileNavigationDirections method builds. The class keeps no state, and its
 * methods can be called in any order. Because every method only forwards, changing where an action
 * leads means changing the shared navigation class, not this one.
 */
package lib.login.pay.loginpaylib.user.active;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class ActiveFragmentDirections {
  /**
   * The constructor is private so that the class can't be instantiated and is used only through
   * its static methods.
   */
  private ActiveFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    return MobileNavigationDirections.actionAboutFragmentToPrivacyFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }

  @NonNull
  public static NavDirections actionToUserinfo() {
    return MobileNavigationDirections.actionToUserinfo();
  }

  @NonNull
  public static NavDirections actionToLogin() {
    return MobileNavigationDirections.actionToLogin();
  }

  @NonNull
  public static NavDirections actionToTabMine() {
    return MobileNavigationDirections.actionToTabMine();
  }

  @NonNull
  public static NavDirections actionToActive() {
    return MobileNavigationDirections.actionToActive();
  }

  @NonNull
  public static NavDirections actionToForget() {
    return MobileNavigationDirections.actionToForget();
  }

  @NonNull
  public static NavDirections actionToPayCenter() {
    return MobileNavigationDirections.actionToPayCenter();
  }

  @NonNull
  public static NavDirections actionToRegister() {
    return MobileNavigationDirections.actionToRegister();
  }

  @NonNull
  public static NavDirections actionToDeleteAccount() {
    return MobileNavigationDirections.actionToDeleteAccount();
  }
}
