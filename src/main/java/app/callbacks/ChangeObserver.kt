package app.callbacks

import androidx.lifecycle.Observer

/**
 * Hands each new LiveData value to [block]. [kind] numbers the observing site and changes nothing.
 */
class ChangeObserver<T>(private val kind: Int, private val block: (T) -> Any?) : Observer<T> {
    constructor(block: (T) -> Any?) : this(0, block)

    override fun onChanged(value: T) {
        block(value)
    }
}
