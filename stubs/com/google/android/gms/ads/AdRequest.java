/*
 * Stand-in for the ad service's request. No ad is fetched, so it carries nothing that a load
 * reads; the builder takes what MyAdmob gives it.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

public final class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		public Builder addNetworkExtras(AdMobExtras networkExtras) {
			return this;
		}

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
