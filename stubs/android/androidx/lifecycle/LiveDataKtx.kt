// Stand-in for androidx.lifecycle:lifecycle-livedata-ktx 2.3.1 (served only by Google Maven): the
// liveData { } builder with emit, and the switchMap / map extensions of LiveData.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface LiveDataScope<T> {
    /**
     * Sets the value of the built LiveData on the main thread.
     */
    suspend fun emit(value: T)

    val latestValue: T?
}

/**
 * A LiveData whose block runs once it first becomes active, on the main dispatcher; each emit
 * sets its value.
 */
fun <T> liveData(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend LiveDataScope<T>.() -> Unit
): LiveData<T> = CoroutineLiveData(context, block)

internal class CoroutineLiveData<T>(
    private val context: CoroutineContext,
    private val block: suspend LiveDataScope<T>.() -> Unit
) : MediatorLiveData<T>() {
    private var job: Job? = null

    private val scope = object : LiveDataScope<T> {
        override suspend fun emit(value: T) {
            withContext(Dispatchers.Main.immediate) {
                this@CoroutineLiveData.value = value
            }
        }

        override val latestValue: T?
            get() = this@CoroutineLiveData.value
    }

    override fun onActive() {
        super.onActive()
        if (job == null) {
            job = CoroutineScope(Dispatchers.Main.immediate + context).launch {
                scope.block()
            }
        }
    }
}

inline fun <X, Y> LiveData<X>.switchMap(crossinline transform: (X) -> LiveData<Y>): LiveData<Y> =
    Transformations.switchMap(this) { transform(it) }

inline fun <X, Y> LiveData<X>.map(crossinline transform: (X) -> Y): LiveData<Y> =
    Transformations.map(this) { transform(it) }
