/*
 * Stand-in for the ad service's network extras (banner colours). The stand-in AdView draws no
 * ad, so nothing reads them.
 */
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public final class AdMobExtras {

	public AdMobExtras(Bundle extras) {
	}
}
