// Stand-in for the ST25 SDK's com.st.st25sdk.TagHelper (product identification).
package com.st.st25sdk;

/** Names the ST25 products the app deals with. */
public class TagHelper {

    public enum ProductID {
        PRODUCT_ST_ST25TV02KC,
    }
}
