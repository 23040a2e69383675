package com.talderix.gooutdoors.services

import android.content.Context
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.util.Base64
import com.talderix.gooutdoors.R
import com.talderix.gooutdoors.models.Token
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts what the app sends or shows: customer ids for the API (AES/CBC/PKCS5Padding, Base64,
 * with the key the server shares), bar and QR codes, and the biometric login token, which stays
 * on the device under a key in the AndroidKeyStore.
 */
class EncryptionService(context: Context) : BaseService(context) {
    lateinit var realmManager: RealmManager
    lateinit var androidKeyStore: KeyStore

    private val cidKey: SecretKeySpec by lazy {
        SecretKeySpec(context.getString(R.string.cid_cipher_key).toByteArray(StandardCharsets.UTF_8), "AES")
    }
    private val cidIv: IvParameterSpec by lazy {
        IvParameterSpec(context.getString(R.string.cid_cipher_iv).toByteArray(StandardCharsets.UTF_8))
    }

    /** The customer id encrypted for the API, or null when it cannot be encrypted. */
    fun encryptCid(cid: String?): String? {
        if (cid == null) return null
        return try {
            val cipher = Cipher.getInstance(CID_TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, cidKey, cidIv)
            Base64.encodeToString(cipher.doFinal(cid.toByteArray(StandardCharsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }

    fun encryptCid(cid: Int?): String? = encryptCid(cid?.toString())

    /** The plain customer id of an encrypted one; a value that is not encrypted is returned as it is. */
    fun decryptCid(encryptedCid: String?): String? {
        if (encryptedCid == null) return null
        return try {
            val cipher = Cipher.getInstance(CID_TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, cidKey, cidIv)
            String(cipher.doFinal(Base64.decode(encryptedCid, Base64.NO_WRAP)), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            encryptedCid
        }
    }

    /**
     * The text of a licence bar or QR code, encrypted like a customer id and put in place of "{0}"
     * in [encryptionFormat] when the config gives one.
     */
    fun encryptBarCode(text: String, encryptionFormat: String?): String {
        val encrypted = encryptCid(text) ?: return text
        return if (encryptionFormat != null && encryptionFormat.contains("{0}")) {
            encryptionFormat.replace("{0}", encrypted)
        } else {
            encrypted
        }
    }

    /** The biometric login token, encrypted under the keystore key "biometricToken" (made on first use). */
    fun encryptToken(value: String): Token {
        val cipher = Cipher.getInstance(TOKEN_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, tokenKey())
        val encrypted = cipher.doFinal(value.toByteArray(StandardCharsets.UTF_8))
        return Token().apply {
            encryptedValue = Base64.encodeToString(encrypted, Base64.NO_WRAP)
            iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
        }
    }

    fun decryptToken(token: Token?): String? {
        val value = token?.encryptedValue ?: return null
        val iv = token.iv ?: return null
        val key = androidKeyStore.getKey(TOKEN_ALIAS, null) as? SecretKey ?: return null
        val cipher = Cipher.getInstance(TOKEN_TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, Base64.decode(iv, Base64.NO_WRAP)))
        return String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8)
    }

    private fun tokenKey(): SecretKey {
        (androidKeyStore.getKey(TOKEN_ALIAS, null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        generator.init(256)
        androidKeyStore.setEntry(
            TOKEN_ALIAS,
            KeyStore.SecretKeyEntry(generator.generateKey()),
            KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return androidKeyStore.getKey(TOKEN_ALIAS, null) as SecretKey
    }

    companion object {
        private const val CID_TRANSFORMATION = "AES/CBC/PKCS5Padding"
        private const val TOKEN_TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TOKEN_ALIAS = "biometricToken"
    }
}
