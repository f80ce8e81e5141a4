/*
 * Encrypts strings with an RSA public key read lazily from a PEM asset and returns the ciphertext
 * as Base64 text. On failure it returns an empty string.
 */
package app.bottle2

import android.util.Base64
import com.quavelio.HealthApplication
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import timber.log.Timber

object RsaEncryptor {
    val publicKeyLazy = lazy {
        try {
            val stream = HealthApplication.instance.assets.open("certs/ingo_key_pub.pem")
            // Strips the PEM header, footer and line separators, leaving the bare Base64 body of
            // the X.509 key.
            val publicKeyPEM = stream.use { it.readBytes() }.toString(Charset.defaultCharset())
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace(System.lineSeparator().toRegex(), "")
                .replace("-----END PUBLIC KEY-----", "")

            Timber.d("Parsed PEM: $publicKeyPEM")
            val encodedPublicKey = Base64.decode(publicKeyPEM, Base64.DEFAULT)

            val keyFactory = KeyFactory.getInstance("RSA")
            val keySpec = X509EncodedKeySpec(encodedPublicKey)
            keyFactory.generatePublic(keySpec) as RSAPublicKey
        } catch (e: Exception) {
            e.printStackTrace()
            // Any read or parse failure caches null as the key. After that, every encrypt call
            // fails and returns an empty string.
            null
        }
    }

    fun encrypt(data: String): String {
        var base64Encoded = ""
        try {
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11, e.g. 245 bytes
            // for a 2048-bit key. Longer data throws and yields an empty string.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
            cipher.init(Cipher.ENCRYPT_MODE, publicKeyLazy.value)

            val encryptedData = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
            // Base64.DEFAULT wraps lines, so the result contains newline characters.
            base64Encoded = Base64.encodeToString(encryptedData, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Timber.i("Encrypted data: $base64Encoded")
        return base64Encoded
    }
}
