package com.braroro.jieyayouxuan;

public final class Manifest {
  public static final class permission {
    /**
     * 安全模式下打开或访问新用户或者全部用户的信息
     */
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
    /**
     * Folds to one compile-time constant, "com.braroro.jieyayouxuan.permission.C2D_MESSAGE"; the
     * prefix is written out and does not follow a package rename.
     */
    public static final String C2D_MESSAGE = "com.braroro.jieyayouxuan.permission" + ".C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.braroro.jieyayouxuan.permission" + ".JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.braroro.jieyayouxuan.permission" + ".MIPUSH_RECEIVE";
  }
}
