package unnamed

/** What a full channel or shared flow buffer does with a new value: kotlinx BufferOverflow. */
typealias OverflowPolicy = kotlinx.coroutines.channels.BufferOverflow
