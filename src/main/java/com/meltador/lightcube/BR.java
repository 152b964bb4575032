/*
 * Declares one class holding a single public constant, _all, set to zero.
 */
package com.meltador.lightcube;

public class BR {
  public static final int _all = 0;
}
