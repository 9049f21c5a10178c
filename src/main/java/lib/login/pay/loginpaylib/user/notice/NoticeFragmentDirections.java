/*
 * Collects navigation actions as static methods, each returning the NavDirections built by the
 * matching MobileNavigationDirections method. There are no fields, so calls share no state and
 * need no particular order. Since nothing is computed locally, a maintainer changing an action's
 * target edits the shared navigation class, and this class picks up the change through delegation.
 */
package lib.login.pay.loginpaylib.user.notice;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class NoticeFragmentDirections {
  /**
   * The constructor is private so the class stays non-instantiable and is reached only through its
   * static methods.
   */
  private NoticeFragmentDirections() {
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

  /**
   * This forwards directly to the delegate, so its result carries whatever action id and arguments
   * MobileNavigationDirections assigns.
   */
  @NonNull
  public static NavDirections actionToRegister() {
    return MobileNavigationDirections.actionToRegister();
  }

  @NonNull
  public static NavDirections actionToDeleteAccount() {
    return MobileNavigationDirections.actionToDeleteAccount();
  }
}
