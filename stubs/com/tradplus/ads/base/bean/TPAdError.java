/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int errorCode;
    private final String errorMsg;

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
