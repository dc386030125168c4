package unnamed

/**
 * An outcome of the add-child flow that its view model emits to the screen (ChildCreated).
 */
interface ChildAction
