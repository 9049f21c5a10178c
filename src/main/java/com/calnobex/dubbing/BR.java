/*
 * Holds the variable ids that each binding's setVariable compares against to decide which variable
 * an incoming value sets.
 */
package com.calnobex.dubbing;

/**
 * Data-binding variable ids, as the data-binding build would number them.
 */
public class BR {
  public static final int _all = 0;

  public static final int article = 1;

  public static final int content = 2;

  public static final int imageRes = 3;

  public static final int splash = 5;

  public static final int worksInfo = 7;
}
