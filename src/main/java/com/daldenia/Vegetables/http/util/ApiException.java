package com.daldenia.Vegetables.http.util;

/**
 * Raised when a reply's status is not 1; the message is the server's response_msg.
 */
public class ApiException extends RuntimeException {

    /**
     * Unchecked, so it can be thrown inside Rx operators without a throws clause.
     */
    public ApiException(int code, String message) {
        super(message);
    }
}
