// stands in for the unserved firebase-storage: only the upload calls the app makes
package com.google.firebase.storage

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.InputStream

/** The storage service. This build has no storage backend, so every upload fails. */
class FirebaseStorage private constructor() {
    /** The bucket root. */
    val reference: StorageReference get() = StorageReference("")

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseStorage = FirebaseStorage()
    }
}

/** A path in the bucket. */
class StorageReference internal constructor(val path: String) {
    fun child(pathString: String): StorageReference =
        StorageReference(if (path.isEmpty()) pathString else "$path/$pathString")

    /** Uploads [stream]; without a backend the task fails at once. */
    fun putStream(stream: InputStream, metadata: StorageMetadata): UploadTask =
        UploadTask(UnsupportedOperationException("No storage backend for $path (${metadata.contentType})"))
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
