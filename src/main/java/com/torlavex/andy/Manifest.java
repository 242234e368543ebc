/*
 * Exposes one permission name string as a constant, so code can refer to it by field instead of
 * retyping it.
 */
package com.torlavex.andy;

public final class Manifest { 
  public static final class permission {
    public static final String andy = "getui.permission.GetuiService.com.torlavex.andy";
  }
}
