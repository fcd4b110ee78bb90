/*
 * Holds one time span with mutable start and end and a fixed Int type.
 */
package app.baby.tracking.model

class ActionSegment(var startTime: Float, var endTime: Float, val type: Int)
