// Stand-in for the ST25 SDK's com.st.st25sdk.STException.
package com.st.st25sdk;

/** A failed tag operation, with the reason as a code. */
public class STException extends Exception {

    public enum STExceptionCode {
        TAG_NOT_IN_THE_FIELD,
        CONFIG_PASSWORD_NEEDED,
    }

    private final STExceptionCode error;

    public STException(STExceptionCode error) {
        super(error.name());
        this.error = error;
    }

    public STExceptionCode getError() {
        return error;
    }
}
