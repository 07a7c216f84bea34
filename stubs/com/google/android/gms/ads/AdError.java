// Stand-in for Google Mobile Ads (an ad service, not rebuilt).
package com.google.android.gms.ads;

/**
 * Carries no code, message or domain, unlike the real AdError.
 */
public class AdError {
}
