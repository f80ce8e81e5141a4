// stands in for Google Play services' instance-ID token service (not on this host), as the firebase-iid library
// handed it to Firebase Messaging: a push token issued for this install, kept until it is deleted
package com.google.firebase.iid

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import java.util.UUID

/** Named in the manifest's component discovery: Firebase Messaging takes its tokens from [InstanceId]. */
class Registrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(com.google.firebase.components.Dependency.required(Context::class.java))
            .factory { InstanceId(it.get(Context::class.java)) }.build()
    )
}

/** This install's id and push token; a deleted token is followed by a new one when a token is asked for. */
class InstanceId(context: Context) : FirebaseInstanceIdInternal {
    private val prefs = context.getSharedPreferences("instance_id_stand_in", Context.MODE_PRIVATE)

    override fun getId(): String = prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }

    @Synchronized
    override fun getToken(): String = prefs.getString("token", null)
        ?: "${getId()}:${UUID.randomUUID()}".also { prefs.edit().putString("token", it).apply() }

    override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

    override fun deleteToken(senderId: String, scope: String) = prefs.edit().remove("token").apply()

    /** Tokens are handed out only when asked for: no one is told of them unasked. */
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) = Unit
}
