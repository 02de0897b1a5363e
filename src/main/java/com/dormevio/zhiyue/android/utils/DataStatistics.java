/*
 * Builds trace stamps by joining type, vendor and value with "|"; for example, AUTHRES, weixin and
 * -4 give "AUTHRES|weixin|-4".
 */
package com.dormevio.zhiyue.android.utils;

public class DataStatistics {
    public static class TraceActionCommiterBuilder {
        public enum RegActionType { AUTHRES }

        public static String buildRegActionStamp(RegActionType type, String vender, String value) {
            return type + "|" + vender + "|" + value;
        }
    }
}
