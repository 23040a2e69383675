/*
 * Holds one regulation entry as Gson reads it from JSON, with each property mapped from a
 * capitalised key through @SerializedName.
 */
package com.talderix.gooutdoors.models

import com.google.gson.annotations.SerializedName

/**
 * Dates arrive as plain Strings and are not parsed here; equals and hashCode come from the data
 * class and cover all nine fields.
 */
data class Regulation(
    @SerializedName("ActiveFlag") val activeFlag:Boolean,
    @SerializedName("CoverImage") val coverImage:String,
    @SerializedName("CreateDate") val createDate:String,
    @SerializedName("CreatedBy") val createdBy:String,
    @SerializedName("FileName") val fileName:String,
    @SerializedName("ModifiedBy") val modifiedBy:String,
    @SerializedName("ModifyDate") val modifyDate:String,
    @SerializedName("RegulationID") val regulationID:Int,
    @SerializedName("Title") val title:String
    ) {
    override fun toString(): String =
        "HuntingRegulationsResponseItem(activeFlag=$activeFlag, coverImage=$coverImage, createDate=$createDate, createdBy=$createdBy, fileName=$fileName, modifiedBy=$modifiedBy, modifyDate=$modifyDate, regulationID=$regulationID, title=$title)"
}
