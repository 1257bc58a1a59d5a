// Stand-in for the ad service's banner sizes: the ad service is not rebuilt here. f is the one
// size the pause screen asks for.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize f = new AdSize();
}
