/*
 * Works as a function that writes the object inside a RealmAny into one property of a managed
 * Realm object. A managed value must share the target's realm reference. An unmanaged value is
 * first copied into the live realm under the given update policy. The copy uses a cache map shared
 * by every call on this importer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.talderix.gooutdoors.models

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.internal.Mediator
import io.realm.kotlin.internal.RealmObjectHelper
import io.realm.kotlin.internal.RealmObjectReference
import io.realm.kotlin.internal.RealmReference
import io.realm.kotlin.internal.copyToRealm
import io.realm.kotlin.internal.realmObjectReference
import io.realm.kotlin.internal.interop.JvmMemTrackingAllocator
import io.realm.kotlin.internal.interop.PropertyKey
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmAny

// Stores the object held by a RealmAny in the given property, copying unmanaged objects into the realm first.
public class RealmObjectValueImporter constructor(
    private val `obj`: RealmObjectReference<*>,
    private val key: PropertyKey,
    private val updatePolicy: UpdatePolicy,
    private val cache: MutableMap<BaseRealmObject, BaseRealmObject>
) : (RealmAny) -> Unit {
    override fun invoke(realmValue: RealmAny) {
        val reference = `obj`
        var value: BaseRealmObject? = realmValue.asRealmObject(BaseRealmObject::class)
        // The target is checked before any copy, so an invalid target fails without writing
        // anything into the realm.
        reference.checkValid()
        val mediator: Mediator = reference.mediator
        val owner: RealmReference = reference.owner
        if (value != null) {
            val valueReference = value.realmObjectReference
            if (valueReference != null) {
                // A different owner means the value comes from another realm version or instance,
                // so it is rejected.
                if (valueReference.owner != owner) {
                    throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                }
            } else {
                // The same cache map is passed on each call, along with the importer's update
                // policy.
                value = copyToRealm(mediator, owner.asValidLiveRealmReference(), value, updatePolicy, cache)
            }
        }
        // This stays null when value is null, so a null transport is what gets set.
        val targetReference = value?.realmObjectReference
        // The transport's native memory is tied to this allocator, and the finally block frees it
        // even if the set throws.
        val allocator = JvmMemTrackingAllocator()
        try {
            RealmObjectHelper.setValueTransportByKey(reference, key, allocator.realmObjectTransport(targetReference))
        } finally {
            allocator.free()
        }
    }
}
