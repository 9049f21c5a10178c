// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): the values the policy
// pages are built from, and which page to show.
package com.fenghuajueli.libbasecoreui.utils;

public class PrivacyConstantsUtils {
    public static String appName = "";
    public static String companyName = "";
    public static String bgColor = "ffffff";
    public static String textColor = "000000";
    public static String vipContent = "";
    public static String vipDesc = "";
    public static String qq = "";

    public enum ProtocolType {
        USER_PROTOCOL, PRIVACY
    }
}
