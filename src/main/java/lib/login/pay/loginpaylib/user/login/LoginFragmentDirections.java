/*
 * Provides static access to navigation actions by delegating every method to the same-named method
 * in MobileNavigationDirections. No state is held, and the methods can be called in any order or
 * repeatedly. Because the class only forwards, any change to an action's target or arguments
 * belongs in MobileNavigationDirections.
 */
package lib.login.pay.loginpaylib.user.login;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class LoginFragmentDirections {
  /**
   * The constructor is private, which keeps the class from being instantiated; only its static
   * methods are meant to be called.
   */
  private LoginFragmentDirections() {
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

  /**
   * This method returns the delegate's login action unchanged, so the caller receives exactly that
   * NavDirections object.
   */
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
