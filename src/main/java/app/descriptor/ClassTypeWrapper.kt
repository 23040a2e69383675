/*
 * Wraps a class descriptor as a TypeWrapper whose type is the class's default type, with equality
 * and hash taken from the descriptor alone.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassTypeWrapper(
    val descriptor: ClassDescriptor
) : TypeWrapper {

    override val type: KotlinType
        get() = descriptor.defaultType

    override fun hashCode(): Int = descriptor.hashCode()
    /**
     * Any other kind of object, or null, gives null on the right, which never equals the non-null
     * descriptor.
     */
    override fun equals(other: Any?): Boolean =
        descriptor == (other as? ClassTypeWrapper)?.descriptor

    override fun toString(): String = "Class{${descriptor.defaultType}}"
}
