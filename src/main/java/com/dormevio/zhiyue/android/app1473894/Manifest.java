/*
 * Groups the app's custom permission names as string constants so other code can refer to them by
 * field.
 */
package com.dormevio.zhiyue.android.app1473894;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.dormevio.zhiyue.android.app1473894.permission.MIPUSH_RECEIVE";
    public static final String app1473894="getui.permission.GetuiService.com.cutt.zhiyue.android.app1473894";
  }
}
