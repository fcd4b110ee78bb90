/*
 * Declares an empty class with no fields, members or behaviour.
 */
package app.baby.tracking.model

class EntityAddPhoto
