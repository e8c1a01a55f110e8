/*
 * Holds permission name strings as constants so code can refer to them without repeating the
 * literal text.
 */
package com.fennotra.afa.buyers.afa_buyers;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.fennotra.afa.buyers.afa_buyers.permission.JPUSH_MESSAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
  }
}
