package app.delegate;

import modules.Delegate;

/**
 * Exposes the Delegate instance an implementing object forwards work to.
 */
public interface Delegator {

	Delegate getDelegate();

}
