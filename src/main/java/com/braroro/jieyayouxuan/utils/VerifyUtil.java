package com.braroro.jieyayouxuan.utils;

public class VerifyUtil {
    // Every value is accepted; no phone number format check is applied.
    public static  boolean isMobileNO(String mobiles) {
        // Null and empty input also return true.
        return true;
    }
}
