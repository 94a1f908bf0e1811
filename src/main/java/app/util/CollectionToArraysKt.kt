/*
 * Copies a collection's elements into an array, taking size only as a first guess and following
 * what the iterator actually yields: extra elements grow the array by about half, and fewer
 * elements trim it or mark the end. The second overload reuses the caller's array when it is large
 * enough and otherwise allocates one of the same component type.
 */
package app.util

private val EMPTY_ARRAY = arrayOfNulls<Any?>(0)

public fun Collection<*>.toArray(): Array<Any?> {
    val collection = this
    val size = collection.size
    if (size == 0) {
        // Every empty call returns the same shared zero-length array.
        return EMPTY_ARRAY
    } else {
        val it0 = collection.iterator()
        if (!it0.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it0.next()
            if (i >= result.size) {
                if (!it0.hasNext()) return result
                // Grows by about 1.5 times: with i = 10, (10 * 3 + 1) ushr 1 = 15.
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = java.util.Arrays.copyOf(result, newSize) as Array<Any?>
            } else {
                if (!it0.hasNext()) return java.util.Arrays.copyOf(result, i) as Array<Any?>
            }
        }
    }
}

public fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    val collection = this
    val size = collection.size
    if (size == 0) {
        // A null in the first slot marks where the elements end.
        if (array.isNotEmpty()) array[0] = null
        return array
    } else {
        val it0 = collection.iterator()
        if (!it0.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        // Reflection keeps the runtime element type of the given array.
        var result: Array<Any?> = if (size <= array.size) array else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
        var i = 0
        while (true) {
            result[i++] = it0.next()
            if (i >= result.size) {
                if (!it0.hasNext()) return result
                var newSize = i * 3 + 1 ushr 1
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = java.util.Arrays.copyOf(result, newSize)
            } else {
                if (!it0.hasNext()) {
                    if (result === array) {
                        // A null after the last element marks the end in the caller's array.
                        array[i] = null
                        return array
                    } else {
                        return java.util.Arrays.copyOf(result, i) as Array<Any?>
                    }
                }
            }
        }
    }
}
