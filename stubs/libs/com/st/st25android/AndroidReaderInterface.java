// Stand-in for the ST25 SDK's com.st.st25android.AndroidReaderInterface (reader over an Android tag).
package com.st.st25android;

import android.nfc.Tag;

/** The reader through which an ST25 tag object talks to the Android NFC tag it wraps. */
public class AndroidReaderInterface {
    private final Tag tag;

    private AndroidReaderInterface(Tag tag) {
        this.tag = tag;
    }

    public static AndroidReaderInterface newInstance(Tag tag) {
        return new AndroidReaderInterface(tag);
    }
}
