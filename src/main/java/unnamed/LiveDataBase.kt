package unnamed

/** Observable lifecycle-aware data: AndroidX LiveData. */
typealias LiveDataBase<T> = androidx.lifecycle.LiveData<T>
