package com.bridefen.android.reader.image;

// Where an image is read from, and whether it has to be decrypted first
public enum ImageSource{
 /**
  * Asset-backed sources come first, then the SD card, then the network.
  */
 Assert,
 AssertDecrytion,
 Sdcard,
 SdcardDecrytion,
 Network;
}
