package com.sytenix.data

import android.graphics.drawable.BitmapDrawable
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFeatureCollection
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.runIfEditingAllowed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.Item
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.Portal
import com.sytenix.portal.PortalFolder
import com.sytenix.portal.PortalItemContentParameters
import com.sytenix.portal.PortalItemType

/**
 * A collection of feature collection tables.
 *
 * A FeatureCollection can be serialized to JSON to be stored in a Portal. Similarly, a
 * FeatureCollection can be created from JSON.
 */
public class FeatureCollection internal constructor(
    internal val coreFeatureCollection: CoreFeatureCollection
) : JsonSerializable by JsonSerializableImpl(coreFeatureCollection),
    Loadable by LoadableImplWithCore(coreFeatureCollection) {

    public constructor() : this(CoreFeatureCollection())

    /**
     * Creates a feature collection whose tables are populated from the tables referred to by the item.
     *
     * @param item The item where the feature collection is loaded from.
     */
    public constructor(item: Item) : this(CoreFeatureCollection(item.coreItem)) {
        // The core was already built from item.coreItem, so only the cache is filled. This keeps
        // the caller's own Item object as the one returned by item.
        this._item = item
    }

    /**
     * Initializes a feature collection with the [featureCollectionTables]. Each table can be accessed
     * in the [FeatureCollection.tables] collection.
     */
    public constructor(featureCollectionTables: Iterable<FeatureCollectionTable>) : this(
        CoreFeatureCollection(
            featureCollectionTables.createCoreVector(CoreElementType.FEATURECOLLECTIONTABLE)
        )
    )

    /**
     * Holds the wrapper handed to the item constructor or setter. Otherwise it holds the one built
     * from the core item on first read.
     */
    private var _item: Item? = null

    /**
     * The [Item] this feature collection is associated with, or **`null`** if there is none.
     */
    public var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreFeatureCollection.item).also {
            _item = it
        }
        set(value) {
            // Cache and core are updated together so the getter never returns a stale wrapper.
            // Null clears the core item as well.
            _item = value
            coreFeatureCollection.item = value?.coreItem
        }

    /**
     * Wrapped on first access and reused, so every read of tables returns the same list object.
     */
    private var _tables: MutableListImpl<FeatureCollectionTable>? = null

    /** A list of feature collection tables contained within the feature collection. */
    public val tables: MutableList<FeatureCollectionTable>
        get() = _tables
            ?: coreFeatureCollection.tables.convertToPublic().also { _tables = it }

    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null
    /**
     * The unknown JSON key/value pairs when reading existing JSON to create an object.
     *
     * Unknown key/value pairs are items that are present in the JSON, but that
     * aren't used in the object.
     */
    internal val unknownJson: MutableMap<String, Any?>
        get() = _unknownJson
            ?: coreFeatureCollection.unknownJSON.convertToPublic().also { _unknownJson = it }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null
    /**
     * The unsupported JSON key/value pairs when reading existing JSON to create an object.
     *
     * Unsupported key/value pairs are items that are present in the JSON, but that
     * aren't supported by ArcGIS Maps SDK.
     */
    internal val unsupportedJson: MutableMap<String, Any?>
        get() = _unsupportedJson
            ?: coreFeatureCollection.unsupportedJSON.convertToPublic().also {
                _unsupportedJson = it
            }

    /**
     * Saves the feature collection to the existing portal item specified by [item].
     *
     * ### Usage notes
     *
     * - Fails if [item] is `null` or is not a [PortalItem].
     * - If the feature collection is not loaded, this method will call [load] first.
     *
     * This method only runs if the current license allows editing.
     */
    public suspend fun save(): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            checkNotNull(item) {
                "This FeatureCollection.item property must not be null."
            }
            // Runs after the null check, so only a non-null item that is not a PortalItem fails
            // here.
            check(item is PortalItem) {
                "This FeatureCollection.item property must be of type PortalItem."
            }
            // Loading happens only when needed. A failed load is rethrown by getOrThrow, so
            // nothing is written.
            if (loadStatus.value != LoadStatus.Loaded) {
                load().getOrThrow()
            }
            // update the portal item with the new json representation of the feature collection
            val portalItem = item as PortalItem?
                ?: error("This FeatureCollection.item property must not be null.")
            portalItem.updateItemProperties(PortalItemContentParameters.json(toJson())).getOrThrow()
        }
    }

    /**
     * Saves a feature collection as a new [PortalItem] with the specified details to the provided
     * [Portal] in the specified [folder][PortalFolder].
     *
     * ### Usage notes
     *
     * - The feature collection and the portal are loaded first if they are not loaded.
     * - The portal must not be loaded anonymously.
     * - The JSON representation of the feature collection is written to the new portal item and
     * [item] is set to the new portal item.
     *
     * This method only runs if the current license allows editing.
     *
     * @param portal The portal to which the portal item will be saved
     * @param folder The folder in which the portal item will be saved
     * @param title The saved portal item's title. The title must not be empty.
     * @param description The saved portal item's description.
     * @param tags The saved portal item's tags.
     * @param thumbnail The saved portal item's thumbnail.
     *
     * @see [save]
     */
    public suspend fun saveAs(
        portal: Portal,
        folder: PortalFolder?,
        title: String,
        description: String,
        tags: Iterable<String>,
        thumbnail: BitmapDrawable?
    ): Result<Unit> {
        return ArcGISEnvironment.license.runIfEditingAllowed {
            // Rejected before any loading, so an empty title costs no load.
            require(title.isNotEmpty()) { "Title argument must not be empty." }
            // ensure the feature collection is loaded
            if (loadStatus.value != LoadStatus.Loaded) {
                load().getOrThrow()
            }
            // ensure the portal is loaded
            if (portal.loadStatus.value != LoadStatus.Loaded) {
                portal.load().getOrThrow()
            }
            // Read only after the portal has loaded. An anonymous load leaves user null, and the
            // save stops here.
            check(portal.user != null) {
                "FeatureCollection cannot be saved to a portal that is loaded anonymously"
            }
            // create a new portal item of type feature collection
            val newItem = PortalItem(portal, PortalItemType.FeatureCollection).apply {
                this.title = title
                this.description = description
                this.tags.addAll(tags)
                this.thumbnail = thumbnail
            }
            // Serialized after loading, so the JSON covers the loaded tables.
            val contentParameters = PortalItemContentParameters.json(toJson())
            // The check above already rejected a null user. This elvis only yields a non-null
            // type, because a property read cannot be smart-cast.
            val user = portal.user
                ?: error("FeatureCollection cannot be saved to a portal that is loaded anonymously")
            val result = user.addPortalItem(
                portalItem = newItem,
                contentParameters = contentParameters,
                portalFolder = folder
            )
            // Assigned only once the portal took the new item.
            result.getOrThrow()
            this.item = newItem
        }
    }

    public companion object {

        /**
         * Creates a [FeatureCollection] from [json].
         * Returns null if the String is not valid and the FeatureCollection
         * could not be created.
         */
        public fun fromJsonOrNull(json: String): FeatureCollection? {
            // Any exception from parsing or wrapping becomes null instead of being thrown.
            return runCatching {
                Factory.convertToPublic(CoreFeatureCollection.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * Factory for creating a [FeatureCollection] from a [CoreFeatureCollection].
     */
    internal object Factory : WrappingFactory<CoreFeatureCollection, FeatureCollection>(
        ::FeatureCollection
    )

}
