/*
 * Exposes navigation actions through static methods that forward each call to the matching
 * MobileNavigationDirections method. Nothing is stored, so the methods share no state and can run
 * in any order. Since the class only delegates, the real definition of every action lives in
 * MobileNavigationDirections, and edits there change what these methods return.
 */
package lib.login.pay.loginpaylib.user.userinfo;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class UserInfoFragmentDirections {
  /**
   * The constructor is private so the class can't be instantiated and is used only through its
   * static members.
   */
  private UserInfoFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionAboutFragmentToPrivacyFragment() {
    return MobileNavigationDirections.actionAboutFragmentToPrivacyFragment();
  }

  @NonNull
  public static NavDirections actionGlobalPolicyFragment() {
    return MobileNavigationDirections.actionGlobalPolicyFragment();
  }

  /**
   * This returns the delegate's NavDirections unchanged, with the same action id and arguments
   * that MobileNavigationDirections provides.
   */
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
