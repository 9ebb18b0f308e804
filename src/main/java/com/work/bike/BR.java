package com.work.bike;

/**
 * 自动生成的文件 请勿修改
 */
public class BR {
  /**
   * Holds only the catch-all id 0; no bindable properties are declared here.
   */
  public static final int _all = 0;
}
