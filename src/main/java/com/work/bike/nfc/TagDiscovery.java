package com.work.bike.nfc;

import com.st.st25sdk.NFCTag;
import com.st.st25sdk.STException;
import com.st.st25sdk.TagHelper;

/**
 * Discovery of an ST25 tag; the screen that asks for it is told the outcome.
 */
public class TagDiscovery {

    public interface onTagDiscoveryCompletedListener {
        /** error is null on success; nfcTag and productId are then set. */
        void onTagDiscoveryCompleted(NFCTag nfcTag, TagHelper.ProductID productId, STException error);
    }
}
