package app.media.picker

/**
 * The five values are consecutive, each one above the previous.
 */
object BufferTargets {

    const val FIRST_CODE: Int = 34961
    const val SECOND_CODE: Int = 34962

    const val THIRD_CODE: Int = 34963

    const val FOURTH_CODE: Int = 34964

    const val FIFTH_CODE: Int = 34965
}
