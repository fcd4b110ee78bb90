package app.photo.storage

import com.dortabex.baby.R

/**
 * Resolves integer values (gender, blood type) to string resource IDs.
 */
object LabelResources {

    /**
     * Any value other than 0 or 1 shows the select hint, which covers an unset gender.
     */
    fun genderLabel(gender: Int): Int = when (gender) {
        0 -> R.string.male
        1 -> R.string.female
        else -> R.string.hint_select
    }

    fun bloodTypeLabel(bloodType: Int): Int = when (bloodType) {
        0 -> R.string.blood_a
        1 -> R.string.blood_b
        2 -> R.string.blood_o
        3 -> R.string.blood_ab
        else -> R.string.hint_select
    }
}
