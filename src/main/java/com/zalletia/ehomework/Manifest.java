/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.zalletia.ehomework;

public final class Manifest {
  public static final class permission {
    public static final String ehomework="getui.permission.GetuiService.com.ecloud.ehomework";
  }
}
