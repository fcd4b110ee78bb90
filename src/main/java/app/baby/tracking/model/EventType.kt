/*
 * Data class pairing an Int id with drawable and string resource IDs; equality compares all three.
 */
package app.baby.tracking.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class EventType(var eventId: Int, @DrawableRes var eventDrawable: Int,
                           @StringRes var event: Int)
