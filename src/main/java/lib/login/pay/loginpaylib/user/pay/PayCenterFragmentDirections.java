/*
 * Offers static methods that return NavDirections. Most of them forward to the same-named
 * MobileNavigationDirections methods. actionToNotice is the one exception: it builds its own
 * ActionOnlyNavDirections from the resource id R.id.action_to_notice. No state is kept between
 * calls. Changing the notice action means editing this class or that resource id, while the other
 * actions change only in MobileNavigationDirections.
 */
package lib.login.pay.loginpaylib.user.pay;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calnobex.dubbing.MobileNavigationDirections;
import com.calnobex.dubbing.R;

public class PayCenterFragmentDirections {
  /**
   * The constructor is private, so the class can't be instantiated and serves only as a static
   * holder.
   */
  private PayCenterFragmentDirections() {
  }

  /**
   * This creates a new ActionOnlyNavDirections on each call, carrying only the action id
   * R.id.action_to_notice and an empty arguments bundle. It is the only method here that is not
   * delegated.
   */
  @NonNull
  public static NavDirections actionToNotice() {
    return new ActionOnlyNavDirections(R.id.action_to_notice);
  }

  /**
   * From here on, each method forwards unchanged to MobileNavigationDirections.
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
