package com.evnera;

/**
 * The data binding field ids. The layouts declare no variables, so only _all (the whole binding)
 * exists.
 */
public class BR {
  public static final int _all = 0;
}
