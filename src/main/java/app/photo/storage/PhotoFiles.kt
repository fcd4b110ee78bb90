/*
 * Copies picked media files into the app's external Pictures folder under fresh clock-based names,
 * and deletes files by path, doing all disk work on the IO dispatcher. Both copy paths name their
 * targets through newImageFile, and copyTo without overwrite throws rather than replace a file.
 */
package app.photo.storage

import android.content.Context
import android.os.Environment
import com.joker.android.gallery.picker.MediaFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar

object PhotoFiles {
    suspend fun copyPhoto(context: Context, imageFile: MediaFile): File =
        withContext(Dispatchers.IO) {
            val photoFile = imageFile.fileObject
            val imgFile = newImageFile(context)
            photoFile.copyTo(imgFile, overwrite = false)
            return@withContext imgFile
        }

    private fun newImageFile(context: Context): File {
        val imageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        var millis = Calendar.getInstance().timeInMillis
        // Example: at clock value 1000 with img_1000.jpg already present, the loop tries
        // img_1001.jpg and returns it once free.
        while (File(imageDir, "img_$millis.jpg").exists()) millis++
        return File(imageDir, "img_$millis.jpg")
    }

    suspend fun deletePhoto(filePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            File(filePath).deleteRecursively()
        }
    }
    /** Every copy is named from the clock, moved on past any name a file in the folder already holds. */
    suspend fun copyPhotos(context: Context, imageFiles: List<MediaFile>): List<File> = withContext(Dispatchers.IO){
        imageFiles.map {
           // Each copy is written before the next name is chosen, so two copies in the same
           // millisecond still get different names.
           it.fileObject.copyTo(newImageFile(context),false)
        }

    }
    suspend fun deletePhotos(filePathList: List<String>?): Boolean{
        if(filePathList.isNullOrEmpty())return true
        return withContext(Dispatchers.IO){
            var result = false
            try {
                filePathList.forEach {
                    val file = File(it)
                    if(file.exists()){
                        // A null or empty list already returned true; here only the last existing
                        // path's outcome is kept, and if no path exists the result stays false.
                        result = file.deleteRecursively()
                    }
                }
            } catch (e: Exception) {
                result = false
            }

            result
        }

    }
}
