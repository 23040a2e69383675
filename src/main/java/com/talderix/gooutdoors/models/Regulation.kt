package com.talderix.gooutdoors.models

import F6.c_2

data class Regulation(
    @c_2("ActiveFlag") val activeFlag:Boolean,
    @c_2("CoverImage") val coverImage:String,
    @c_2("CreateDate") val createDate:String,
    @c_2("CreatedBy") val createdBy:String,
    @c_2("FileName") val fileName:String,
    @c_2("ModifiedBy") val modifiedBy:String,
    @c_2("ModifyDate") val modifyDate:String,
    @c_2("RegulationID") val regulationID:Int,
    @c_2("Title") val title:String
    ) {
    /**
     * This override replaces the generated toString, so a new constructor field must be added here
     * by hand.
     */
    override fun toString(): String =
        "HuntingRegulationsResponseItem(activeFlag=$activeFlag, coverImage=$coverImage, createDate=$createDate, createdBy=$createdBy, fileName=$fileName, modifiedBy=$modifiedBy, modifyDate=$modifyDate, regulationID=$regulationID, title=$title)"
}
