/*
 * One no-argument hook; OverlayPanel registers an implementation of it on its overlay layout.
 */
package com.bridefen.android.reader.layout;

public interface DismissCallback
{
    public void onDismiss();
}
