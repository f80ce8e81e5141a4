/*
 * Wraps a lambda as a LiveData Observer and bases equality and hash on that lambda, so two
 * wrappers around the same lambda instance compare equal.
 */
package calendar

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is FunctionObserver<*>)
            return false

        return function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
