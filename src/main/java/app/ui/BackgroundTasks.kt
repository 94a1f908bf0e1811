/*
 * Launches coroutines on Dispatchers.IO or Main and returns their Job; ViewModel launches are
 * cancelled when viewModelScope ends, while global ones are tied to no lifecycle.
 */
package app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs blocks off the main thread (tied to a ViewModel or global) or back on it. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object BackgroundTasks {
    @JvmStatic
    fun launch(vm: ViewModel, block: suspend CoroutineScope.() -> Unit) = vm.viewModelScope.launch(Dispatchers.IO, block = block)

    /**
     * Same as launch(vm, block), so the block runs on Dispatchers.IO.
     */
    @JvmStatic
    fun post(vm: ViewModel, block: suspend CoroutineScope.() -> Unit) = launch(vm, block)

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    fun runAsync(block: suspend CoroutineScope.() -> Unit) = launch(block)

    /**
     * Takes a non-suspending block and calls it inside an IO coroutine.
     */
    @JvmStatic
    fun onBackgroundThreadGlobal(block: CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.IO) { block() }

    /**
     * Dispatchers.Main, for touching views from background work.
     */
    @JvmStatic
    fun onMainThreadGlobal(block: CoroutineScope.() -> Unit) = GlobalScope.launch(Dispatchers.Main) { block() }
}
