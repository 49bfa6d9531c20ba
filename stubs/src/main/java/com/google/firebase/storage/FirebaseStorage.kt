// Stand-in for Firebase Storage (com.google.firebase.storage: FirebaseStorage, StorageReference, UploadTask).
// putFile copies the file's bytes into this device's app storage, <filesDir>/firebase-storage/<reference
// path>, and downloadUrl answers a file:// Uri of that copy. Results are real com.google.android.gms.tasks
// Tasks, so listeners run on the main thread.
package com.google.firebase.storage

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class FirebaseStorage private constructor(context: Context) {
    private val root = File(context.filesDir, "firebase-storage")
    internal val contentResolver: ContentResolver = context.contentResolver
    val reference = StorageReference(this, "")

    internal fun fileAt(path: String) = File(root, path)

    companion object {
        // The real SDK takes the app from FirebaseApp; here it is the application of the running process.
        @JvmStatic
        fun getInstance() = FirebaseStorage(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        )
    }
}

class StorageReference(private val storage: FirebaseStorage, val path: String) {
    fun child(pathString: String) = StorageReference(storage, "$path/${pathString.trim('/')}")

    fun putFile(uri: Uri) = UploadTask(
        try {
            val file = storage.fileAt(path).apply { parentFile!!.mkdirs() }
            val input = if (uri.scheme == ContentResolver.SCHEME_FILE) File(uri.path!!).inputStream()
            else storage.contentResolver.openInputStream(uri)!!
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            Tasks.forResult(UploadTask.TaskSnapshot(this))
        } catch (e: Exception) {
            Tasks.forException<UploadTask.TaskSnapshot>(e)
        }
    )

    val downloadUrl: Task<Uri>
        get() {
            val file = storage.fileAt(path)
            return if (file.isFile) Tasks.forResult(Uri.fromFile(file))
            else Tasks.forException(FileNotFoundException("Object does not exist at location $path"))
        }
}

class UploadTask(private val task: Task<TaskSnapshot>) {
    /** What a finished upload reports: the reference it was stored under. */
    class TaskSnapshot(val storage: StorageReference)

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(listener) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }
}
