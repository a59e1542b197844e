/**
 * Top-level constants for a default frame rate and frame count, and one MB as 1,048,576 bytes.
 */
const val DEFAULT_FPS = 25

const val DEFAULT_FRAMES = 0

/**MB*/
const val MB = 1024L * 1024L
