/*
 * Stores one day's week and month labels as strings, plus a mutable isBathe flag.
 */
package app.baby.tracking.model

class BatheRecord(var dayOfWeek: String, var dayOfMonth: String, var isBathe: Boolean)
