/*
 * Types every view a single form-question row can use, so one layout serves all question types.
 * Twenty-eight final fields are set once in the constructor; four are child bindings of included
 * layouts (text input, radio, address and date), whose views are reached through those bindings'
 * own fields. The class binds no variables and, being abstract, leaves the binding lifecycle
 * methods to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.talderix.gooutdoors.views.VehicleRegistrationQuestionView;

/**
 * Base binding of item_form_view, the row of one form question (FormAdapter). Every kind of
 * question has its views here; the adapter shows the ones its question type needs.
 */
public abstract class FieldHolder extends ViewDataBinding {
    /**
     * Label, helper text and error text are shared by all question types.
     */
    @NonNull
    public final TextView formQuestionLabel;
    @NonNull
    public final TextView formQuestionHelperView;
    @NonNull
    public final TextView errorView;
    /**
     * These four are bindings, not views; for example dateInclude.month is the date question's
     * month field.
     */
    @NonNull
    public final FormQuestionInputBinding questionInput;
    @NonNull
    public final FormQuestionRadioBinding radioInclude;
    @NonNull
    public final FormQuestionAddressBinding addressInclude;
    @NonNull
    public final DateLayoutBinding dateInclude;
    @NonNull
    public final EditText formQuestionTimeEditText;
    /**
     * Pin-drop question: a caption, a frame around the map and the MapView itself, which renders
     * only once its host forwards lifecycle calls such as onCreate and onResume to it.
     */
    @NonNull
    public final TextView formQuestionPinDropText;
    @NonNull
    public final FrameLayout formQuestionPinDropMap;
    @NonNull
    public final MapView mapView;
    /**
     * Document upload: a container, a picker button and an image preview.
     */
    @NonNull
    public final LinearLayout formQuestionDocumentUploader;
    @NonNull
    public final Button formQuestionSelectImageButton;
    @NonNull
    public final ImageView formQuestionSelectImagePreview;
    /**
     * Coordinates: a row holding latitude and longitude fields and a current-location button.
     */
    @NonNull
    public final LinearLayout formQuestionLatLongLayout;
    @NonNull
    public final EditText formQuestionLatTextField;
    @NonNull
    public final EditText formQuestionLongTextField;
    @NonNull
    public final Button formQuestionCurrentLocationButton;
    /**
     * Harvest tag: a row with tag number and business PIN fields.
     */
    @NonNull
    public final LinearLayout formQuestionHarvestTagLayout;
    @NonNull
    public final EditText formQuestionEditTextTagNumber;
    @NonNull
    public final EditText formQuestionEditTextBusinessPIN;
    /**
     * Vehicle questions: a custom registration view, plus a row with allocation text and a button
     * for multiple vehicles.
     */
    @NonNull
    public final VehicleRegistrationQuestionView formQuestionVehicleRegistration;
    @NonNull
    public final LinearLayout formQuestionMultipleVehiclesLayout;
    @NonNull
    public final TextView formQuestionVehicleAllocationText;
    @NonNull
    public final Button formQuestionAllocateVehiclesButton;
    /**
     * Composite question: a button and a text for its answer; the last field is a show-image
     * button.
     */
    @NonNull
    public final Button compositeQuestionButton;
    @NonNull
    public final TextView compositeQuestionAnswerText;
    @NonNull
    public final Button questionShowImageButton;

    public FieldHolder(Object bindingComponent, View root, TextView formQuestionLabel, TextView formQuestionHelperView, TextView errorView, FormQuestionInputBinding questionInput, FormQuestionRadioBinding radioInclude, FormQuestionAddressBinding addressInclude, DateLayoutBinding dateInclude, EditText formQuestionTimeEditText, TextView formQuestionPinDropText, FrameLayout formQuestionPinDropMap, MapView mapView, LinearLayout formQuestionDocumentUploader, Button formQuestionSelectImageButton, ImageView formQuestionSelectImagePreview, LinearLayout formQuestionLatLongLayout, EditText formQuestionLatTextField, EditText formQuestionLongTextField, Button formQuestionCurrentLocationButton, LinearLayout formQuestionHarvestTagLayout, EditText formQuestionEditTextTagNumber, EditText formQuestionEditTextBusinessPIN, VehicleRegistrationQuestionView formQuestionVehicleRegistration, LinearLayout formQuestionMultipleVehiclesLayout, TextView formQuestionVehicleAllocationText, Button formQuestionAllocateVehiclesButton, Button compositeQuestionButton, TextView compositeQuestionAnswerText, Button questionShowImageButton) {
        // Zero local fields are passed to the base, so nothing here is observed and rebinds come
        // only from explicit invalidation.
        super(bindingComponent, root, 0);
        // Parameters are assigned in declaration order; with several EditText, TextView, Button
        // and LinearLayout parameters side by side, a swapped argument still compiles, so callers
        // must match this exact order.
        this.formQuestionLabel = formQuestionLabel;
        this.formQuestionHelperView = formQuestionHelperView;
        this.errorView = errorView;
        this.questionInput = questionInput;
        this.radioInclude = radioInclude;
        this.addressInclude = addressInclude;
        this.dateInclude = dateInclude;
        this.formQuestionTimeEditText = formQuestionTimeEditText;
        this.formQuestionPinDropText = formQuestionPinDropText;
        this.formQuestionPinDropMap = formQuestionPinDropMap;
        this.mapView = mapView;
        this.formQuestionDocumentUploader = formQuestionDocumentUploader;
        this.formQuestionSelectImageButton = formQuestionSelectImageButton;
        this.formQuestionSelectImagePreview = formQuestionSelectImagePreview;
        this.formQuestionLatLongLayout = formQuestionLatLongLayout;
        this.formQuestionLatTextField = formQuestionLatTextField;
        this.formQuestionLongTextField = formQuestionLongTextField;
        this.formQuestionCurrentLocationButton = formQuestionCurrentLocationButton;
        this.formQuestionHarvestTagLayout = formQuestionHarvestTagLayout;
        this.formQuestionEditTextTagNumber = formQuestionEditTextTagNumber;
        this.formQuestionEditTextBusinessPIN = formQuestionEditTextBusinessPIN;
        this.formQuestionVehicleRegistration = formQuestionVehicleRegistration;
        this.formQuestionMultipleVehiclesLayout = formQuestionMultipleVehiclesLayout;
        this.formQuestionVehicleAllocationText = formQuestionVehicleAllocationText;
        this.formQuestionAllocateVehiclesButton = formQuestionAllocateVehiclesButton;
        this.compositeQuestionButton = compositeQuestionButton;
        this.compositeQuestionAnswerText = compositeQuestionAnswerText;
        this.questionShowImageButton = questionShowImageButton;
    }
}
