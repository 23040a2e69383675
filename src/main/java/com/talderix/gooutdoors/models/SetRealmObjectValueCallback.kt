/*
 * Writes a RealmAny value into one field, chosen by column key, of a managed Realm object. The
 * callback first checks that the target is still valid. A managed value must come from the same
 * owner, while an unmanaged value is copied in first. The object reference then goes to the setter
 * through a temporary allocator. Visibility errors are suppressed so the file can call Realm's
 * internal APIs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talderix.gooutdoors.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.getRealmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

class SetRealmObjectValueCallback<E : BaseRealmObject> internal constructor(
        private val obj: RealmObjectReference<E>,
        private val key: Long,
        private val updatePolicy: UpdatePolicy,
        private val cache: MutableMap<RealmObjectReference<out BaseRealmObject>?, BaseRealmObject>
    ) : (RealmAny) -> Unit {

        override fun invoke(realmValue: RealmAny) {
            obj.checkValid()
            val mediator = obj.mediator
            val owner = obj.owner
            var value: BaseRealmObject? = realmValue.asRealmObject<BaseRealmObject>()
            if (value != null) {
                val valueReference = value.getRealmObjectReference()
                if (valueReference != null) {
                    // A managed value tied to a different owner is rejected instead of being
                    // copied.
                    if (valueReference.owner != owner) {
                        throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                    }
                } else {
                    // Unmanaged objects are copied into the realm before being referenced
                    value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
                }
            }
            // The allocator holds the memory behind the transport value, and the finally block
            // frees it even when the setter throws.
            val allocator = JvmMemTrackingAllocator()
            try {
                // When value is null, the safe call yields a null reference, and that null is what
                // the transport carries.
                RealmObjectHelper.setValueTransportByKey(
                    obj,
                    key,
                    allocator.realmObjectTransport(value?.getRealmObjectReference())
                )
            } finally {
                allocator.free()
            }
        }
    }
