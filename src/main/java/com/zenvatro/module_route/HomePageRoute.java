/*
 * Defines the home page fragment's route path under the home prefix.
 */
package com.zenvatro.module_route;

public class HomePageRoute {
    private static final String PREFIX = "/home/";
    public final static String HOME_PAGE = PREFIX + "HomePageFragment";
}
