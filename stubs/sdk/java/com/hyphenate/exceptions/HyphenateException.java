/*
 * Stand-in for the Hyphenate (Easemob) IM SDK, which no registry serves: the checked exception
 * EMMessage.getIntAttribute throws when the attribute is absent.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
