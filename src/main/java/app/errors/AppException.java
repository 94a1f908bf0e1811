package app.errors;

import app.core.BaseException;

/**
 * Exception carrying only a message, passed unchanged to the base class.
 */
public class AppException extends BaseException {
    public AppException(String message) {
        super(message);
    }
}
