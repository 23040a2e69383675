/*
 * Handles clicks on one form question. The kind picks among four actions: opening the
 * composite-question bottom sheet, publishing the question's link URL, opening the camera or
 * gallery picker for an image question, or opening the group vehicle check-in dialog. Both dialogs
 * are shown on the form fragment's child fragment manager and get the adapter, so they can act on
 * the same form.
 */
package app.callbacks2

import android.os.Bundle
import android.util.Log
import android.view.View
import app.harvest.CompositeQuestionBottomSheetDialog
import app.harvest.GroupVehicleCheckInDialog
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.services.AppDataManager
import com.talderix.gooutdoors.MainApplication

/**
 * Click listener for form question actions; [_kind] selects the action.
 */
class FormQuestionClickListener(
    private val _this: FormAdapter,
    private val question: FormQuestion,
    private val _kind: Int,
) : View.OnClickListener {

    /**
     * This constructor always selects kind 1, the link action.
     */
    constructor(question: FormQuestion, adapter: FormAdapter) : this(adapter, question, 1)

    override fun onClick(v: View) {
        when (this._kind) {
            0 -> {
                val formFragment = _this.formFragment
                val childFragmentManager = formFragment.childFragmentManager
                val form = formFragment.form
                // A null id throws here, before any dialog is built.
                val questionId = question.id!!
                val answer = question.answer
                // Only the id and answer go through the arguments bundle. The form and adapter are
                // set as plain fields on the dialog.
                CompositeQuestionBottomSheetDialog().apply {
                    arguments = Bundle().apply {
                        putLong("question_id", questionId)
                        putString("answer", answer)
                    }
                    this.form = form
                    adapter = _this
                }.show(childFragmentManager, "CompositeQuestionDialog")
            }
            1 -> {
                val linkURL = question.linkURL
                // A null link leaves the flow untouched. Assigning a value equal to the current
                // one does not emit again, because a StateFlow conflates equal values.
                if (linkURL != null) {
                    _this.viewModel.stateFlow.value = linkURL
                }
            }
            2 -> {
                val mProperty = question.alias
                // A null alias is stored as the text "null", because toString is called on a
                // nullable value.
                _this.viewModel.lastAnswer = mProperty.toString()
                // isInitialized is checked first, so the application instance is only read once it
                // exists.
                if (MainApplication.isInitialized()
                    && AppDataManager(MainApplication.instance).shouldLogData()
                ) {
                    Log.i("FormAdapter", "questionImageUploadAlias: " + question.alias)
                }
                // The alias is stored before the picker opens.
                _this.formFragment.cameraGalleryPicker.showPicker()
            }
            else -> {
                val childFragmentManager = _this.formFragment.childFragmentManager
                GroupVehicleCheckInDialog().apply {
                    arguments = Bundle().apply {
                        // Only wmaInfo travels as a Parcelable argument. The rest are assigned as
                        // fields.
                        putParcelable("wmaInfo", _this.formFragment.wmaInfo)
                    }
                    form = _this.formFragment.form
                    this.question = question
                    adapter = _this
                    viewModel = _this.formFragment.formViewModel
                }.show(childFragmentManager, "GroupVehicleCheckInDialog")
            }
        }
    }
}
