/*
 * Holds a photo path and Int sort key, with equality, hashing and text form written out by hand.
 */
package app.baby.tracking.model

data class PhotoRecord(var photoPath: String, var sort: Int) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PhotoRecord) return false
        return if (sort != o.sort) false else photoPath == o.photoPath
    }

    override fun hashCode(): Int {
        var result = photoPath.hashCode()
        // Computes 31 times the path hash plus sort, wrapping on Int overflow, so records equal by
        // sort and path hash alike.
        result = 31 * result + sort
        return result
    }

    override fun toString(): String {
        return "EntityPhoto(photoPath=$photoPath, sort=$sort)"
    }
}
