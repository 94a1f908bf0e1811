/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package app.errors;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
