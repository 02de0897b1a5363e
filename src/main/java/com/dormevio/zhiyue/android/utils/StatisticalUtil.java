package com.dormevio.zhiyue.android.utils;

/**
 * Stand-in for the statistics server, which is not rebuilt here: each committed stamp goes to
 * Android's log under the tag "Statistics".
 */
public class StatisticalUtil {
    public static void traceActionCommit(String stamp) {
        android.util.Log.i("Statistics", stamp);
    }
}
