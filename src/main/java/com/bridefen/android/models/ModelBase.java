/*
 * Parcelable base for the models; it reports no special contents and writes nothing to the parcel.
 */
package com.bridefen.android.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
