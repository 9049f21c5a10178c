// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the app's configured
// addresses; the privacy page's is the maker's general privacy policy.
package com.fenghuajueli.libbasecoreui.constants;

import com.fenghuajueli.libbasecoreui.ui.PrivacyWebActivity;

public class AppConfigInfo {
    public static final String PRIVACY_URL = PrivacyWebActivity.POLICY_URL + "currencyPrivacyPolicy1.html";
}
