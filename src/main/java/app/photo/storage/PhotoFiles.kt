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
            // overwrite = false makes copyTo throw if a file with the same millisecond name
            // already exists, rather than replacing it.
            val photoFile = imageFile.fileObject
            val imageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imgFile = File(imageDir, "img_${Calendar.getInstance().timeInMillis}.jpg")
            photoFile.copyTo(imgFile, overwrite = false)
            return@withContext imgFile
        }

    suspend fun deletePhoto(filePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            File(filePath).deleteRecursively()
        }
    }
    /**
     * Every copy is named from the clock at the moment it is made, so copies finishing within the
     * same millisecond target the same name and the overwrite = false copy throws.
     */
    suspend fun copyPhotos(context: Context, imageFiles: List<MediaFile>): List<File> = withContext(Dispatchers.IO){
        imageFiles.map {
           it.fileObject.copyTo(File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "img_${Calendar.getInstance().timeInMillis}.jpg"),false)
        }

    }
    /**
     * Returns true for a null or empty list. Otherwise returns the result of the last existing
     * file deleted, false if none exist or anything throws.
     */
    suspend fun deletePhotos(filePathList: List<String>?): Boolean{
        if(filePathList.isNullOrEmpty())return true
        return withContext(Dispatchers.IO){
            var result = false
            try {
                filePathList.forEach {
                    val file = File(it)
                    if(file.exists()){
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
