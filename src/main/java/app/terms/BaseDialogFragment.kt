/*
 * Lets subclasses declare their view as a delegated property: calling viewBinding records how to
 * inflate, onCreateView runs that, and the delegate then returns the binding made there.
 */
package app.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.properties.ReadOnlyProperty

/**
 * Bottom sheet dialog whose view comes from a binding delegate, like BaseFragment2 for fragments.
 * The last delegate created supplies the view.
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    private var viewFactory: ((LayoutInflater, ViewGroup?) -> View)? = null

    /**
     * Without a delegate the superclass builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        viewFactory?.invoke(inflater, container) ?: super.onCreateView(inflater, container, savedInstanceState)

    protected fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> T): ReadOnlyProperty<BaseDialogFragment, T> {
        var binding: T? = null
        // Each call replaces viewFactory, so an earlier delegate never gets a binding and throws
        // when read.
        viewFactory = { inflater, container -> inflate(inflater, container, false).also { binding = it }.root }
        // Reading before onCreateView throws UninitializedBindingException.
        return ReadOnlyProperty { _, _ -> binding ?: throw BaseFragment2.UninitializedBindingException() }
    }

    /**
     * fragmentBinding and inflating are aliases of viewBinding.
     */
    protected fun <T : ViewBinding> fragmentBinding(inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) = viewBinding(inflate)

    protected fun <T : ViewBinding> inflating(inflate: (LayoutInflater, ViewGroup?, Boolean) -> T) = viewBinding(inflate)
}
