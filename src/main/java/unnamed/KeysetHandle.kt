/*
 * Holds a Tink keyset message and turns it into one wrapped primitive. readEncrypted parses and
 * decrypts a stored keyset into a handle. createPrimitive validates the enabled keys, builds a
 * PrimitiveGroup indexed by each key's output prefix, marks the primary entry and passes the group
 * to the wrapper registered in KeyRegistry. Both methods treat value as a KeysetMessage, and kind
 * selects how toString renders it.
 */
package unnamed

import java.io.FileNotFoundException

import java.io.CharConversionException

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * A keyset and the primitives made from its enabled keys (TaggedHolder's former kind 27).
 */
class KeysetHandle {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    @Throws(GeneralSecurityException::class)
    fun createPrimitive(primitiveClass: Class<*>): Any? {
        // The method fails before reading the keyset when no wrapper is registered for
        // primitiveClass. The keyset is then walked twice: once to validate, once to build.
        val wrapper = KeyRegistry.WRAPPERS[primitiveClass] as PrimitiveWrapperSpec?
        val wrappedClass: Class<*>?
        if (wrapper == null) {
            wrappedClass = null
        } else {
            wrappedClass = wrapper.inputClass()
        }
        if (wrappedClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val keyset = this.value as KeysetMessage
        val defaultId = KeysetInfos.DEFAULT_ID
        val primaryKeyId = keyset.primaryKeyId()
        var enabledCount = 0
        var hasPrimary = false
        var onlyPublicKeys = true
        // The first pass only validates. Keys that are not ENABLED are skipped, so a disabled key
        // with no key data or an unknown prefix never raises an error.
        for (key in keyset.keyList() as List<KeyEntry>) {
            if (key.status() != KeyState.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.keyId()))
            }
            if (key.outputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.keyId()))
            }
            if (key.status() == KeyState.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.keyId()))
            }
            // A second enabled key carrying the primary id fails. For example, two enabled keys
            // both with id 7, when primaryKeyId is 7, trigger the error. A disabled duplicate is
            // ignored.
            if (key.keyId() == primaryKeyId) {
                if (hasPrimary) {
                    Failures.securityError("keyset contains multiple primary keys")
                    return null
                }
                hasPrimary = true
            }
            // onlyPublicKeys stays true only when every enabled key is ASYMMETRIC_PUBLIC. Such a
            // keyset passes the primary check below even without a primary key.
            if (key.keyData().keyMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                onlyPublicKeys = false
            }
            enabledCount++
        }
        if (enabledCount != 0) {
            if (!hasPrimary && !onlyPublicKeys) {
                Failures.securityError("keyset doesn't contain a valid primary key")
                return null
            }
            val primitiveSet = PrimitiveGroup(wrappedClass)
            val inputClass = primitiveSet.primitiveClass as Class<*>
            for (key in keyset.keyList() as List<KeyEntry>) {
                val status = key.status()
                val enabled = KeyState.ENABLED
                if (status == enabled) {
                    val primitive = KeyRegistry.newPrimitive(key.keyData().typeUrl(), key.keyData().value(), wrappedClass)
                    val entries = primitiveSet.entriesByPrefix as ConcurrentHashMap<Any, Any>
                    if (key.status() == enabled) {
                        val prefix: ByteArray
                        when (key.outputPrefixType()) {
                            // The prefix is 5 bytes: a leading byte, then the key id in
                            // ByteBuffer's default big-endian order. For example, TINK with id 258
                            // gives 01 00 00 01 02, and LEGACY or CRUNCHY with the same id gives
                            // 00 00 00 01 02. All RAW keys share PrefixFormats.EMPTY, so they land
                            // under one map key.
                            PrefixType.LEGACY, PrefixType.CRUNCHY ->
                                prefix = ByteBuffer.allocate(5).put(0.toByte()).putInt(key.keyId()).array()
                            PrefixType.TINK ->
                                prefix = ByteBuffer.allocate(5).put(1.toByte()).putInt(key.keyId()).array()
                            PrefixType.RAW ->
                                prefix = PrefixFormats.EMPTY
                            else -> {
                                Failures.securityError("unknown output prefix type")
                                return null
                            }
                        }
                        val entry = PrimitiveEntry(primitive, prefix, key.status(), key.outputPrefixType())
                        val list = ArrayList<Any?>()
                        list.add(entry)
                        val identifier = entry.identifier()
                        val prefixKey = PrefixBytes(identifier)
                        // put first installs a one-entry list. If the prefix already had a list,
                        // that list is replaced by the old entries followed by this one. Keys with
                        // equal prefixes, such as several RAW keys, therefore keep their keyset
                        // order, and every stored list is unmodifiable.
                        val previous = entries.put(prefixKey, Collections.unmodifiableList(list)) as List<*>?
                        if (previous != null) {
                            val merged = ArrayList<Any?>()
                            merged.addAll(previous)
                            merged.add(entry)
                            entries.put(prefixKey, Collections.unmodifiableList(merged))
                        }
                        // The primary is set only after its entry is in the map. For an enabled
                        // key just added, both checks pass, because its status is ENABLED and
                        // entriesFor returns at least that entry.
                        if (key.keyId() == keyset.primaryKeyId()) {
                            if (entry.status == enabled) {
                                if (!primitiveSet.entriesFor(entry.identifier()).isEmpty()) {
                                    primitiveSet.primary = entry
                                    continue
                                }
                                ArgumentChecks.invalidArgument("the primary entry cannot be set to an entry which is not held by this primitive set")
                                return null
                            }
                            ArgumentChecks.invalidArgument("the primary entry has to be ENABLED")
                            return null
                        }
                        continue
                    }
                    Failures.securityError("only ENABLED key is allowed")
                    return null
                }
            }
            // The wrapper is looked up again and its input class is compared with the group's. The
            // group was built from the first lookup's input class, so the two match as long as the
            // registry entry is unchanged.
            val registeredWrapper = KeyRegistry.WRAPPERS[primitiveClass] as PrimitiveWrapperSpec?
            if (registeredWrapper == null) {
                throw GeneralSecurityException("No wrapper found for " + inputClass.name)
            }
            if (!registeredWrapper.inputClass().equals(inputClass)) {
                throw GeneralSecurityException("Wrong input primitive class, expected " + registeredWrapper.inputClass() + ", got " + inputClass)
            }
            return registeredWrapper.wrap(primitiveSet)
        }
        Failures.securityError("keyset must contain at least one ENABLED key")
        return null
    }

    /**
     * Kind 27 prints KeysetInfos' summary of the keyset; any other kind falls back to Object's
     * identity string.
     */
    override fun toString(): String {
        return when (kind) {
            27 -> KeysetInfos.infoOf(this.value as KeysetMessage).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        /**
         * Parses the stored EncryptedKeysetMessage, decrypts its bytes with an empty second
         * argument, and parses the plaintext as a keyset. A zero-length ciphertext is reported as
         * "empty keyset" before decrypt runs. Plaintext that parses but holds no keys throws
         * GeneralSecurityException, and plaintext that fails to parse is reported as corrupted key
         * material. Success yields a kind-27 handle, which toString renders as keyset info.
         */
        fun readEncrypted(source: KeysetSource, cipher: KeysetCipher): KeysetHandle? {
            val encrypted = EncryptedKeysetMessage.parseFrom(source.readEncryptedKeyset(), ProtoExtensions.emptyRegistry())
            if (encrypted.encryptedKeyset().size() != 0) {
                val keyset: KeysetMessage = try {
                    val parsed = KeysetMessage.parseFrom(
                        cipher.decrypt(encrypted.encryptedKeyset().toByteArray(), ByteArray(0)),
                        ProtoExtensions.emptyRegistry()
                    )
                    if (parsed.keyCount() <= 0) {
                        throw GeneralSecurityException("empty keyset")
                    }
                    parsed
                } catch (e: InvalidProtocolBufferException) {
                    Failures.securityError("invalid keyset, corrupted key material")
                    return null
                }
                return KeysetHandle(keyset, 27)
            }
            Failures.securityError("empty keyset")
            return null
        }
    }
}
