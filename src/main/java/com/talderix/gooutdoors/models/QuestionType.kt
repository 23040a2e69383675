package com.talderix.gooutdoors.models

/**
 * The kind of a form question; it picks the field a question shows and how its answer is checked.
 */
enum class QuestionType {
    TextBox,
    TextBoxNumeric,
    TextBoxLarge,
    CustomText,
    Date,
    Time,
    CheckBox,
    YesNo,
    DropDown,
    CodeTable,
    MultiSelect,
    LengthIncrements,
    Address,
    CustomerAddress,
    LatitudeLongitude,
    GeocodePinDrop,
    DocumentUploader,
    HarvestTagRegistrationNumber,
    HarvestTagBusinessPIN,
    CustomerVehicleInfo,
    Email,
    PhoneNumber,
    CompositeQuestion
}
