package com.talderix.gooutdoors.utilities

import com.talderix.gooutdoors.services.SemanticVersion
import com.talderix.gooutdoors.services.VersionParser
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.realm.kotlin.ext.realmDictionaryOf
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmDictionary
import io.realm.kotlin.types.RealmInstant
import io.realm.kotlin.types.RealmList
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.Locale

// The Gson adapters AppUtils.createGson registers: dates, times and Realm types to and from JSON.

/** Format dates are written in; read back by AppUtils.parseDate with the other DateUtils formats. */
private const val JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

/** Dates as text: read in any of DateUtils.dateFormats, written as yyyy-MM-ddTHH:mm:ss. */
class DateJsonAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(SimpleDateFormat(JSON_DATE_FORMAT, Locale.US).format(src))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date? =
        if (json.isJsonNull) null else AppUtils.parseDate(json.asString)
}

/** Writes a LocalTime as its ISO text, e.g. "13:05" or "13:05:30". */
class LocalTimeSerializer : JsonSerializer<LocalTime> {
    override fun serialize(src: LocalTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())
}

/** Reads a LocalTime from ISO text ("13:05", "13:05:30") or 12-hour text ("01:05 PM"). */
class LocalTimeDeserializer : JsonDeserializer<LocalTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalTime? {
        if (json.isJsonNull) return null
        val text = json.asString
        return if (text.any { it.isLetter() }) {
            LocalTime.parse(text.uppercase(Locale.US), java.time.format.DateTimeFormatter.ofPattern("hh:mm a", Locale.US))
        } else {
            LocalTime.parse(text)
        }
    }
}

/** Writes a RealmInstant as date text, like a Date. */
class RealmInstantSerializer : JsonSerializer<RealmInstant> {
    override fun serialize(src: RealmInstant, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val millis = src.epochSeconds * 1000 + src.nanosecondsOfSecond / 1_000_000
        return JsonPrimitive(SimpleDateFormat(JSON_DATE_FORMAT, Locale.US).format(Date(millis)))
    }
}

/** Reads a RealmInstant from date text in any of DateUtils.dateFormats. */
class RealmInstantDeserializer : JsonDeserializer<RealmInstant> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RealmInstant? {
        if (json.isJsonNull) return null
        val millis = AppUtils.parseDate(json.asString)?.time ?: return null
        return RealmInstant.from(Math.floorDiv(millis, 1000L), (Math.floorMod(millis, 1000L) * 1_000_000).toInt())
    }
}

/** A version as its text, "2024.231.2". */
class SemanticVersionAdapter : JsonSerializer<SemanticVersion>, JsonDeserializer<SemanticVersion> {
    override fun serialize(src: SemanticVersion, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.toString())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SemanticVersion? =
        if (json.isJsonNull) null else VersionParser.fromString(json.asString)
}

/** A JSON array as an unmanaged RealmList of [elementClass]; null stays null. */
class RealmListJsonAdapter<T>(private val elementClass: Class<T>) : JsonSerializer<RealmList<T>>, JsonDeserializer<RealmList<T>> {
    override fun serialize(src: RealmList<T>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src.toList())

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RealmList<T>? {
        if (json.isJsonNull) return null
        val list = realmListOf<T>()
        json.asJsonArray.forEach { list.add(context.deserialize(it, elementClass)) }
        return list
    }
}

/** A JSON object as an unmanaged RealmDictionary with values of [valueClass]. */
class RealmDictionaryJsonAdapter<T>(private val valueClass: Class<T>) : JsonSerializer<RealmDictionary<T>>, JsonDeserializer<RealmDictionary<T>> {
    override fun serialize(src: RealmDictionary<T>, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(LinkedHashMap(src))

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RealmDictionary<T>? {
        if (json.isJsonNull) return null
        val dictionary = realmDictionaryOf<T>()
        json.asJsonObject.entrySet().forEach { (key, value) ->
            dictionary[key] = if (value.isJsonNull) null as T else context.deserialize<T>(value, valueClass)
        }
        return dictionary
    }
}

/**
 * Leaves out the fields the Realm compiler plugin adds to each model (io_realm_kotlin_*), which
 * hold the managed-object state and are no data.
 */
class GsonExclusionStrategy : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean = f.name.startsWith("io_realm_kotlin_")

    override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}

/** Calls gsonPostProcess on each PostProcessable object Gson has read. */
class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val obj = delegate.read(reader)
                if (obj is PostProcessable) obj.gsonPostProcess()
                return obj
            }
        }
    }
}
