/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time constant.
 */
package com.lordavel.spintoearnmoney.wincash;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lordavel.spintoearnmoney.wincash.permission.C2D_MESSAGE";
  }
}
