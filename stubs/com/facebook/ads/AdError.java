/* Stand-in for the Audience Network SDK (com.facebook.ads): no ad network behind it; no ad ever fills. */
package com.facebook.ads;

public class AdError {
}
