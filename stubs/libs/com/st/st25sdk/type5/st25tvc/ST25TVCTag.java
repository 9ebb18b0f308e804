// Stand-in for the ST25 SDK's com.st.st25sdk.type5.st25tvc.ST25TVCTag (an ST25TV-C tag).
package com.st.st25sdk.type5.st25tvc;

import com.st.st25android.AndroidReaderInterface;
import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;

/** An ST25TV-C tag object; making it sends nothing to the tag. */
public class ST25TVCTag extends NFCTag {

    public ST25TVCTag(AndroidReaderInterface readerInterface, byte[] uid) throws STException {
        super(readerInterface, uid);
    }

    /** The flag is accepted as the caller passes it; this stand-in queries the tag for nothing. */
    public ST25TVCTag(AndroidReaderInterface readerInterface, byte[] uid, boolean flag)
            throws STException {
        super(readerInterface, uid);
    }
}
