/*
 * Stand-in for the TradPlus ad SDK (not served by any registry here): it never has an ad. Every
 * load reports a failure through the listener, posted to the main looper, so callers go on once.
 */
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String adSourceName;
    public long loadTime;
    public String adUnitId;
}
