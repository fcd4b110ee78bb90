package app.baby.tracking.model

/**
 * Plain class, so two items with equal model and sort are still different objects.
 */
class ModelSortItem(val model: Any?, val sort: Long)  //Holds a model object with its sort key
