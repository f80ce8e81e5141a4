// stands in for the unserved firebase-storage-ktx
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata

/** The default FirebaseStorage instance. */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()

/** Builds upload metadata with [init]. */
fun storageMetadata(init: StorageMetadata.Builder.() -> Unit): StorageMetadata =
    StorageMetadata.Builder().apply(init).build()
