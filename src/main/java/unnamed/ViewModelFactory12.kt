package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

class ViewModelFactory12 : dva {
    lateinit var app: PregBabyApplication

    /**
     * Ignores modelClass and always builds DueDateCalculatorViewModel; app must be set first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ava> create(modelClass: Class<T>, extras: sj2) =
            DueDateCalculatorViewModel(app, extras.J()) as T
}
