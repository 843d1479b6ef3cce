/*
 * Models a request result as loading, success with a value, or failure with a throwable, with type
 * checks and nullable accessors.
 */
package com.zalmevio.carmods.data

/**
 * Loading and Fail use Nothing, so with out T they fit any Resource<T>.
 */
sealed class Resource<out T>() {
    object Loading : Resource<Nothing>()
    data class Success<T>(val value: T) : Resource<T>()
    data class Fail(val error: Throwable) : Resource<Nothing>()

    fun isLoading(): Boolean = this is Loading
    fun isFail(): Boolean = this is Fail
    fun isSuccess(): Boolean = this is Success

    /**
     * Returns null for Loading, for Fail, and for a Success holding null.
     */
    fun getValueOrNull(): T? = (this as? Success)?.value
    fun getErrorOrNull(): Throwable? = (this as? Fail)?.error
}
