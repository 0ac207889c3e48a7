/*
 * Lets a Context supply the ad service, which AdRequest gets by casting the Context to this type.
 */
package com.bridefen.android.advertise;

import com.bridefen.android.ad.AdService;

public interface AdHostActivity {

	AdService getAdService();

}
