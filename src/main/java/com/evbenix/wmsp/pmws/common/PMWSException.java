/*
 * Project exception that passes each constructor's arguments unchanged to the matching
 * CDFException constructor, from a code alone up to realm, context, code and cause.
 */
package com.evbenix.wmsp.pmws.common;

import com.evbenix.wmsp.fw.lang.CDFException;

public class PMWSException extends CDFException {
    public PMWSException(String code) {
        super(code);
    }

    public PMWSException(String code, Throwable throwable) {
        super(code, throwable);
    }

    public PMWSException(String context, String code, Throwable throwable) {
        super(context, code, throwable);
    }

    public PMWSException(String realm, String context, String code, Throwable throwable) {
        super(realm, context, code, throwable);
    }

}
