/*
 * Wraps any nullable model with a Long sort key and an optional date title string.
 */
package app.baby.tracking.model

class ModelDateTitle(val model: Any?, val sort: Long, val dateTitle: String?)
