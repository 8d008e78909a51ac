// Stand-in for the Audience Network SDK (an ad service, not rebuilt here): why a load failed.
package com.facebook.ads;

public class AdError {
}
