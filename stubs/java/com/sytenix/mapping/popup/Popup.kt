// Stand-in for the unserved map SDK: pop-ups of features. A pop-up definition holds templates
// with {field} placeholders; evaluating a pop-up fills them from the feature's attributes.
package com.sytenix.mapping.popup

import com.sytenix.data.ArcGISFeature
import com.sytenix.data.Attachment
import com.sytenix.data.GeoElement
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.util.concurrent.CancellationException

/** The pop-up of a layer: title and text templates, the fields listed and whether attachments show. */
internal class PopupDefinition(
    val title: String,
    val description: String,
    val fields: List<PopupField>,
    val showAttachments: Boolean
) {
    fun toJsonObject(): JsonObject = buildJsonObject {
        put("title", title)
        put("description", description)
        put("fieldInfos", JsonArray(fields.map { field ->
            buildJsonObject {
                put("fieldName", field.fieldName)
                field.label?.let { put("label", it) }
            }
        }))
        put("showAttachments", showAttachments)
    }

    companion object {
        fun fromJson(json: JsonObject) = PopupDefinition(
            json["title"]?.jsonPrimitive?.content ?: "",
            json["description"]?.jsonPrimitive?.content ?: "",
            (json["fieldInfos"] as? JsonArray).orEmpty().map {
                val info = it.jsonObject
                PopupField(info["fieldName"]?.jsonPrimitive?.content ?: "", info["label"]?.jsonPrimitive?.content)
            },
            json["showAttachments"]?.jsonPrimitive?.booleanOrNull ?: false
        )
    }
}

public class PopupField(public val fieldName: String, public val label: String?)

public sealed class PopupElement

public class FieldsPopupElement public constructor() : PopupElement() {
    public val fields: MutableList<PopupField> = mutableListOf()

    internal constructor(fields: List<PopupField>) : this() {
        this.fields.addAll(fields)
    }
}

public class TextPopupElement(public val text: String) : PopupElement()

public class PopupAttachment internal constructor(public val attachment: Attachment?) {
    public val name: String get() = attachment?.name ?: ""
}

public class AttachmentsPopupElement internal constructor(private val feature: ArcGISFeature?) : PopupElement() {

    private var _attachments: List<PopupAttachment> = emptyList()

    /** The feature's attachments, once fetched. */
    public val attachments: List<PopupAttachment>
        get() = _attachments

    public suspend fun fetchAttachments(): Result<Unit> = runCatching<Unit> {
        val fetched = feature?.fetchAttachments()?.getOrThrow().orEmpty()
        _attachments = fetched.map { PopupAttachment(it) }
    }.onFailure { if (it is CancellationException) throw it }
}

public class Popup internal constructor(
    public val geoElement: GeoElement?,
    private val definition: PopupDefinition?
) {
    /** The title, with its placeholders filled from the feature. */
    public val title: String?
        get() = definition?.title?.let { fill(it) }

    private var _evaluatedElements: List<PopupElement> = emptyList()

    /** The elements as of the last [evaluateExpressions]. */
    public val evaluatedElements: List<PopupElement>
        get() = _evaluatedElements

    /** Fills the templates of the pop-up from the feature's attributes. */
    public suspend fun evaluateExpressions(): Result<Unit> = runCatching<Unit> {
        // Only {field} placeholders in the title and description are filled here, and no Arcade
        // expression is evaluated; in the SDK, evaluateExpressions runs the definition's Arcade
        // expressions.
        val def = definition
        _evaluatedElements = if (def == null) emptyList() else buildList {
            if (def.fields.isNotEmpty()) add(FieldsPopupElement(def.fields))
            if (def.description.isNotEmpty()) add(TextPopupElement(fill(def.description)))
            if (def.showAttachments) add(AttachmentsPopupElement(geoElement as? ArcGISFeature))
        }
    }.onFailure { if (it is CancellationException) throw it }

    private fun fill(template: String): String {
        val attributes = geoElement?.attributes ?: return template
        return Regex("\\{([^{}]+)\\}").replace(template) { match ->
            val key = match.groupValues[1]
            attributes.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value?.toString() ?: ""
        }
    }
}
