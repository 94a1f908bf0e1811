/*
 * Declares a contract for objects that expose an underlying delegate.
 */
package app.delegate;

public interface Delegator {

	/**
	 * Returns plain Object, so callers must cast to use it.
	 */
	Object getDelegate();

}
