/*
 * Result callbacks for an ad slot, reached from AdRequest through AdResultTask.
 */
package com.bridefen.android.advertise;

public interface AdListener {

    void onAdReady();


    void onAdFailed();


    void onAdEmpty();

}
