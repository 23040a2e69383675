package app.modules

import android.content.Context
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import java.security.KeyStore
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * The singleton module behind AppComponent2.openRealm: where the Realm's 64-byte key is kept and
 * how the encrypted Realm is opened. The key is stored in the "realmKey" preferences, encrypted
 * under an AES key that never leaves the AndroidKeyStore. Older installs kept it under the
 * keystore alias "realmKey" with the "realmDecryptionKey" preference.
 */
object AppModule {
    private const val PREFERENCES = "realmKey"
    private const val KEYSTORE_ALIAS = "realmKey"
    private const val WRAPPING_ALIAS = "realmKeyWrapper"
    private const val PREF_KEY = "realmEncryptionKey"
    private const val PREF_IV = "realmEncryptionKeyIv"
    private const val OLD_PREF_KEY = "realmDecryptionKey"
    private const val TRANSFORMATION = "AES/GCM/NoPadding"

    /** The key stored by [storeKey]; throws when there is none or it cannot be decrypted. */
    fun getKeyFromPreferences(context: Context, keyStore: KeyStore): ByteArray {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val stored = prefs.getString(PREF_KEY, null) ?: throw IllegalStateException("No realm key in preferences")
        val iv = prefs.getString(PREF_IV, null) ?: throw IllegalStateException("No realm key IV in preferences")
        val wrappingKey = keyStore.getKey(WRAPPING_ALIAS, null) as? SecretKey
            ?: throw IllegalStateException("No realm wrapping key in the keystore")
        return decrypt(wrappingKey, stored, iv)
    }

    /** The key of older installs: "realmDecryptionKey" ("iv:data") under the keystore alias "realmKey". */
    fun getKeyFromKeystore(context: Context, keyStore: KeyStore): ByteArray {
        val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val stored = prefs.getString(OLD_PREF_KEY, null) ?: throw IllegalStateException("No realm key in the keystore preference")
        val keystoreKey = keyStore.getKey(KEYSTORE_ALIAS, null) as? SecretKey
            ?: throw IllegalStateException("No realm key in the keystore")
        val parts = stored.split(":")
        if (parts.size != 2) throw IllegalStateException("Malformed realm key preference")
        return decrypt(keystoreKey, parts[1], parts[0])
    }

    /** Encrypts [key] under the keystore's wrapping key (made on first use) and keeps it in preferences. */
    fun storeKey(context: Context, keyStore: KeyStore, key: ByteArray) {
        val wrappingKey = keyStore.getKey(WRAPPING_ALIAS, null) as? SecretKey ?: newWrappingKey(keyStore)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, wrappingKey)
        val encrypted = cipher.doFinal(key)
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(PREF_KEY, Base64.encodeToString(encrypted, Base64.NO_WRAP))
            .putString(PREF_IV, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .apply()
    }

    /** Opens the app's Realm file, encrypted with the 64-byte [key], holding every stored model. */
    fun createRealm(context: Context, key: ByteArray): Realm {
        val configuration = RealmConfiguration.Builder(RealmModels.classes)
            .name("${context.packageName}.realm")
            .directory(context.filesDir.absolutePath)
            .encryptionKey(key)
            .schemaVersion(RealmModels.VERSION)
            .build()
        return Realm.open(configuration)
    }

    private fun newWrappingKey(keyStore: KeyStore): SecretKey {
        val generator = KeyGenerator.getInstance("AES")
        generator.init(256, SecureRandom())
        val secretKey = generator.generateKey()
        keyStore.setEntry(
            WRAPPING_ALIAS,
            KeyStore.SecretKeyEntry(secretKey),
            KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return keyStore.getKey(WRAPPING_ALIAS, null) as SecretKey
    }

    private fun decrypt(secretKey: SecretKey, data: String, iv: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)))
        return cipher.doFinal(Base64.decode(data, Base64.NO_WRAP))
    }
}
