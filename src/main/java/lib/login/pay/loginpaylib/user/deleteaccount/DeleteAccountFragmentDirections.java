/*
 * Supplies NavDirections for this package by forwarding each static call to the same-named method
 * of MobileNavigationDirections. Nothing is cached or built here, and the methods carry no
 * arguments. Callers get exactly what the shared class builds. Any destination or argument change
 * therefore belongs in MobileNavigationDirections, and these wrappers keep working without edits.
 */
package lib.login.pay.loginpaylib.user.deleteaccount;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;

public class DeleteAccountFragmentDirections {
  /**
   * The constructor is private, so instances can't be made and the class stays a holder of static
   * methods.
   */
  private DeleteAccountFragmentDirections() {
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

  /**
   * This method returns the same action that MobileNavigationDirections.actionToDeleteAccount
   * returns, with no extra arguments added.
   */
  @NonNull
  public static NavDirections actionToDeleteAccount() {
    return MobileNavigationDirections.actionToDeleteAccount();
  }
}
