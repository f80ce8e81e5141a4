// stands in for the unserved firebase-storage: only the upload calls the app makes, into a bucket kept in memory
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.InputStream

/** The storage service: a bucket kept in memory, holding what is uploaded to it by path. */
class FirebaseStorage private constructor() {
    /** The bucket root. */
    val reference: StorageReference get() = StorageReference("")

    /** The bucket's objects: path to bytes and content type. */
    val objects = java.util.concurrent.ConcurrentHashMap<String, Pair<ByteArray, String?>>()

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

/** A path in the bucket. */
class StorageReference internal constructor(val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    /** Uploads [stream] to this path (its bytes are read at once); the task fails when it can't be read. */
    fun putStream(stream: InputStream, metadata: StorageMetadata): UploadTask = try {
        FirebaseStorage.getInstance().objects[path] = stream.use { it.readBytes() } to metadata.contentType
        UploadTask(null)
    } catch (e: java.io.IOException) {
        UploadTask(e)
    }
}

/** Metadata sent with an upload. */
class StorageMetadata private constructor(val contentType: String?) {
    class Builder {
        var contentType: String? = null
        fun build(): StorageMetadata = StorageMetadata(contentType)
    }
}

/** An upload that has already finished, with [failure] when it failed. */
class UploadTask internal constructor(private val failure: Exception?) {
    class TaskSnapshot

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): UploadTask {
        if (failure == null) listener.onSuccess(TaskSnapshot())
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): UploadTask {
        if (failure != null) listener.onFailure(failure)
        return this
    }
}
