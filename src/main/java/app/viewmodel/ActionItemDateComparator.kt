/*
 * Orders ModelSortItem values by ascending sort key, so mixed records can be put in start-time
 * order.
 */
package app.viewmodel

import app.baby.tracking.model.ModelSortItem

class ActionItemDateComparator : Comparator<ModelSortItem> {
    /** Sorts items chronologically. */
    override fun compare(o1: ModelSortItem, o2: ModelSortItem): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
