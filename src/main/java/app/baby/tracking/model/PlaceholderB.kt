/*
 * Declares an empty class with no fields, members or behavior of its own.
 */
package app.baby.tracking.model

class PlaceholderB
