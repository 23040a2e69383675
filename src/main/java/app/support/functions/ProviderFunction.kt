/*
 * Returns one value chosen by providerIndex from the single captured source, which is cast to the
 * type that index expects. Indexes 0 through 20 each have a branch, and any other value, including
 * a negative one, treats source as an Iterable. Many branches only build log text, either by
 * passing source with a fixed message prefix to l_2.n or through string templates. Others wrap or
 * construct objects, copy a certificate chain, build serialization descriptors or take a statement
 * from a pool. Only index 15 touches shared state: it records the DataStore file path in
 * ServiceLocator.activeFiles under ServiceLocator.activeFilesLock.
 */
package app.support.functions

import actions.DescriptorAction
import android.app.NotificationChannel
import android.content.pm.ResolveInfo
import android.webkit.ConsoleMessage
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.c0_2
import androidx.lifecycle.q0_2
import collections.CollectionSizes
import com.appboy.enums.Gender
import com.appboy.models.push.BrazeNotificationPayload
import com.google.firebase.messaging.RemoteMessage
import datastore.ServiceLocator
import datastore.StoreSource
import deeplink.DeeplinkHandler
import descriptors.ContextDescriptor
import descriptors.Descriptor
import descriptors.DescriptorKind
import descriptors.TypeDescriptor
import events.ContentCardsUpdatedEvent
import events.TriggerEvent
import room.RoomStatementPool
import serialization.DescriptorNames
import serializers.PolymorphicTypeSerializer
import sqlite.DatabaseHolder
import sqlite.OpenHelper
import sqlite.OpenHelperConfig
import v4.SealedClassSerializer
import wrappers.StoreWrapper
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Produces one of several values, chosen by [providerIndex], from a single captured [source].
 */
class ProviderFunction(
    @JvmField val providerIndex: Int,
    @JvmField val source: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Every branch returns a value. A source of the wrong type for its index fails at the cast.
     */
    override fun invoke(): Any? {
        when (providerIndex) {
            0 -> {
                // sessionInfo must be set, or !! throws. The peer certificates are copied as they
                // are into a new list, with no chain cleaning.
                val certificates = (source as AddressFormFragment).sessionInfo!!.peerCertificates()
                val result = ArrayList<X509Certificate>(CollectionSizes.sizeOrDefault(certificates, 10))
                val iterator = certificates.iterator()
                while (iterator.hasNext()) {
                    val certificate = iterator.next() as Certificate
                    // A certificate of any other type fails this cast with ClassCastException, and
                    // no list is returned.
                    result.add(certificate as X509Certificate)
                }
                return result
            }

            1 -> {
                return StoreWrapper(source as StoreSource)
            }

            2 -> {
                val config = source as OpenHelperConfig
                // The plain name is kept when it is null or the no-backup flag is off. Only a
                // named database with useNoBackupDirectory set is moved.
                return if (config.name == null || !config.useNoBackupDirectory) {
                    OpenHelper(
                        config.context,
                        config.name,
                        DatabaseHolder(),
                        config.callback,
                        config.allowDataLoss
                    ).also { helper ->
                        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                    }
                } else {
                    // Example: name "app.db" with useNoBackupDirectory true becomes the absolute
                    // path of app.db inside getNoBackupFilesDir(). The other arguments and the
                    // write-ahead logging setting match the first branch.
                    OpenHelper(
                        config.context,
                        File(config.context.getNoBackupFilesDir(), config.name).absolutePath,
                        DatabaseHolder(),
                        config.callback,
                        config.allowDataLoss
                    ).also { helper ->
                        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                    }
                }
            }

            3 -> {
                // Branches 3 to 11 and 16 pass a value and a fixed message prefix to l_2.n and
                // return its result. The value may be null wherever the cast allows it.
                return kotlin.jvm.internal.l_2.n(source as TriggerEvent?, "Error retrying In-App Message from event ")
            }

            4 -> {
                return kotlin.jvm.internal.l_2.n(source as Gender?, "Failed to set gender to: ")
            }

            5 -> {
                return kotlin.jvm.internal.l_2.n(
                    source as RemoteMessage?,
                    "Remote message did not originate from Braze. Not consuming remote message: "
                )
            }

            6 -> {
                return kotlin.jvm.internal.l_2.n(source as Map<*, *>?, "Got remote message from FCM: ")
            }

            7 -> {
                return kotlin.jvm.internal.l_2.n(source as BrazeNotificationPayload.ActionButton?, "Adding action button: ")
            }

            8 -> {
                return kotlin.jvm.internal.l_2.n(
                    source as BrazeNotificationPayload.ConversationMessage?,
                    "Message person does not exist in mapping. Not rendering a style. "
                )
            }

            9 -> {
                // The importance is read from the channel first, so l_2.n receives the int, not
                // the channel.
                return kotlin.jvm.internal.l_2.n(
                    (source as NotificationChannel).getImportance(),
                    "Not acquiring wake-lock for Android O+ notification with importance: "
                )
            }

            10 -> {
                return kotlin.jvm.internal.l_2.n(
                    (source as NotificationManagerCompat).areNotificationsEnabled(),
                    "Value of notificationManager.areNotificationsEnabled() = "
                )
            }

            11 -> {
                // Only whether a handler exists is reported, as "cleared" for null or "set"
                // otherwise, never the handler itself.
                return kotlin.jvm.internal.l_2.n(
                    if ((source as DeeplinkHandler?) == null) {
                        "cleared"
                    } else {
                        "set"
                    },
                    "Custom IBrazeDeeplinkHandler "
                )
            }

            12 -> {
                source as ConsoleMessage
                // The four ConsoleMessage fields appear in a fixed order: line number, source id,
                // level and message text.
                return "Braze WebView Activity log. Line: ${source.lineNumber()}. SourceId: ${source.sourceId()}. Log Level: ${source.messageLevel()}. Message: ${source.message()}"
            }

            13 -> {
                // activityInfo is read without a null check, so a ResolveInfo that lacks it throws
                // here.
                return "Setting deep link intent package to ${
                    (source as ResolveInfo).activityInfo.packageName
                }."
            }

            14 -> {
                return c0_2.i(source as q0_2)
            }

            15 -> {
                // The file producer runs before the lock is taken, so the lock guards only the
                // check and insert of the absolute path.
                val file = (source as ServiceLocator).fileProducer.invoke() as File
                val absolutePath = file.absolutePath
                // Paths are compared as absolute-path strings. The lock makes the contains check
                // and the add happen as one step, and this branch only ever adds to the set.
                synchronized(ServiceLocator.activeFilesLock) {
                    val activeFiles = ServiceLocator.activeFiles
                    if (activeFiles.contains(absolutePath)) {
                        // A second invoke for a path already in the shared set, from this or any
                        // other ServiceLocator, throws instead of returning the file.
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    } else {
                        activeFiles.add(absolutePath)
                        return file
                    }
                }
            }

            16 -> {
                return kotlin.jvm.internal.l_2.n(
                    source as ContentCardsUpdatedEvent?,
                    "Updating Content Cards views in response to ContentCardsUpdatedEvent: "
                )
            }

            17 -> {
                // Builds a descriptor with the serial name "kotlinx.serialization.Polymorphic",
                // kind POLYMORPHIC and no type parameters. Its contents come from
                // DescriptorAction(14, serializer), and the result is then bound to the
                // serializer's baseClass.
                val kind = DescriptorKind.POLYMORPHIC
                val typeParameters = emptyArray<TypeDescriptor>()
                val serializer = source as PolymorphicTypeSerializer
                val descriptor = SealedClassSerializer.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kind,
                    typeParameters,
                    DescriptorAction(14, serializer)
                )
                return ContextDescriptor(descriptor, serializer.baseClass)
            }

            18 -> {
                val descriptor = source as Descriptor
                // The names are computed from the descriptor together with its elements list.
                return DescriptorNames.cachedNames(descriptor, descriptor.elements)
            }

            19 -> {
                // Returns whatever acquire yields. This branch neither checks nor releases it.
                return (source as RoomStatementPool).acquire()
            }

            20 -> {
                // The source must be an Array. The unchecked cast only silences the warning about
                // its element type.
                @Suppress("UNCHECKED_CAST")
                return kotlin.jvm.internal.l_2.k(source as Array<Any?>)
            }

            else -> {
                // Reached for any index without its own branch, so an unlisted index needs an
                // Iterable source or fails at this cast.
                return (source as Iterable<*>).iterator()
            }
        }
    }
}
