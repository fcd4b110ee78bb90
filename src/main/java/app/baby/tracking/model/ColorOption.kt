package app.baby.tracking.model

import androidx.annotation.DrawableRes

/**
 * selected is an Int flag defaulting to 0, and colorRes must be a drawable resource ID.
 */
class ColorOption(var color: Int = 0, @DrawableRes
                  var colorRes: Int = 0, var selected: Int = 0)
