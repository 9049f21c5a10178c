/*
 * Exposes navigation actions as static methods, each one returning the NavDirections produced by
 * the matching MobileNavigationDirections method. The class holds no fields, so there is no shared
 * state and no required call order. Every result comes straight from the delegate, which makes the
 * shared navigation class the single place where these actions are defined.
 */
package lib.login.pay.loginpaylib.user.forget;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class FrogetFragmentDirections {
  /**
   * The constructor is private so the class can't be instantiated and serves only as a static
   * entry point.
   */
  private FrogetFragmentDirections() {
  }

  /**
   * This adds nothing to the delegate's NavDirections; its action id and arguments are exactly
   * what MobileNavigationDirections sets.
   */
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
