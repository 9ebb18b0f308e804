// Stand-in for the ST25 SDK's com.st.st25sdk.NFCTag (base of the tag objects).
package com.st.st25sdk;

import com.st.st25android.AndroidReaderInterface;

/** A tag reached through a reader, known by its UID. */
public class NFCTag {
    protected final AndroidReaderInterface readerInterface;
    protected final byte[] uid;
    protected String name;

    public NFCTag(AndroidReaderInterface readerInterface, byte[] uid) {
        this.readerInterface = readerInterface;
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The UID as upper-case hex, in the byte order it was given. */
    public String getUidString() throws STException {
        StringBuilder sb = new StringBuilder();
        for (byte b : uid) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
