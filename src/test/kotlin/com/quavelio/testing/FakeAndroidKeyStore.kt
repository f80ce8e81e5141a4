/*
 * install registers KeyStoreProvider, which names Store and AesGenerator by class for the Java
 * security framework. Both share the keys map: a generated key is put under its spec's alias, and
 * Store reads, lists and deletes entries there. Keys live only in memory for the life of these
 * loaded classes, and store or load write and read nothing.
 */
package com.quavelio.testing

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The host's part: Robolectric has no "AndroidKeyStore", which the app's encrypted preferences
 * (androidx.security MasterKey) ask for. This registers an in-memory key store with an AES key generator
 * under that name, for the launcher and the tests.
 */
object FakeAndroidKeyStore {
    /**
     * Only engineSetKeyEntry, engineGenerateKey and engineDeleteEntry change it. Nothing clears it
     * between tests, so keys made by one test are still there in the next.
     */
    private val keys = mutableMapOf<String, Key>()

    fun install() {
        // one provider list for the whole JVM: a class run in another sandbox has its own copy of these classes
        if (Security.getProvider("AndroidKeyStore") !is KeyStoreProvider) {
            // The removal is needed because addProvider leaves an existing provider of the same
            // name in place and does not add the new one.
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(KeyStoreProvider())
        }
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
        init {
            // The framework creates these classes by reflection from their names, so they must
            // stay public with no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept: any alias in the map reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Doing nothing still counts as loading, and a KeyStore refuses use until load has been
         * called.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom) { this.random = random }
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException here. The spec is
            // kept because engineGenerateKey needs its size and alias.
            spec = params as KeyGenParameterSpec; this.random = random
        }
        override fun engineInit(keysize: Int, random: SecureRandom) = throw UnsupportedOperationException()
        override fun engineGenerateKey(): SecretKey {
            val s = spec ?: error("KeyGenParameterSpec needed")
            // keySize is in bits, and a size that is not positive falls back to 256. So 256 gives
            // 256 / 8 = 32 random bytes, and 128 gives 16.
            val bytes = ByteArray((if (s.keySize > 0) s.keySize else 256) / 8).also(random::nextBytes)
            // The key is stored under the spec's alias before it is returned, so
            // Store.engineGetKey for that alias finds this same key.
            return SecretKeySpec(bytes, "AES").also { keys[s.keystoreAlias] = it }
        }
    }
}
