package unnamed

/** A transform that a panel applies (AppUtils4.applyTransform) together with the two offsets passed beside it. */
interface MatrixTransform
