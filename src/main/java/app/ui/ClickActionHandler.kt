/*
 * Routes a view click to one of two actions, chosen by which public constructor built the handler.
 * Kind 0 plays an AnimatedControl's click animation and submits the skip string as the answer of a
 * CompositeQuestionBottomSheetDialog. Kind 1 starts an Intent from a Context. The primary
 * constructor is private, so kind always matches the types of target and payload, which onClick
 * casts without checks.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.talderix.gooutdoors.R
import app.harvest.CompositeQuestionBottomSheetDialog
import widgets.AnimatedControl

class ClickActionHandler private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any? = null,
) : View.OnClickListener {
    constructor(dialog: CompositeQuestionBottomSheetDialog?, control: AnimatedControl) : this(
        kind = 0,
        target = control,
        payload = dialog,
    )

    constructor(context: Context, intent: Intent) : this(
        kind = 1,
        target = context,
        payload = intent,
    )

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val control = target as AnimatedControl
                // When clickAnimation is null, no animation plays and the click still goes on to
                // the dialog.
                control.clickAnimation?.also { anim -> control.view.startAnimation(anim) }
                // The dialog may be null, in which case only the animation plays.
                val dialog = payload as CompositeQuestionBottomSheetDialog?
                dialog?.submitAnswer(dialog.getString(R.string.skip))
            }

            else -> {
                try {
                    (target as Context).startActivity(payload as Intent)
                } catch (e: ActivityNotFoundException) {
                    // A missing activity is logged rather than rethrown, so the click simply has
                    // no effect.
                    Log.e("DeferredLifecycleHelper", "Failed to start resolution intent", e)
                }
            }
        }
    }
}

/** Stores [answer] as the sheet's question's answer, shows it on the form page and closes the sheet. */
private fun CompositeQuestionBottomSheetDialog.submitAnswer(answer: String) {
    // Without an adapter, or when no question matches the question_id argument, the sheet closes
    // and nothing is stored.
    val formAdapter = adapter ?: return dismiss()
    val id = arguments?.getLong("question_id")
    val question = formAdapter.viewModel.formQuestions.value?.firstOrNull { it.id == id } ?: return dismiss()
    formAdapter.viewModel.onAnswerChanged(question, answer)
    // The index is looked up again after the answer changes; -1 skips the refresh.
    val position = formAdapter.viewModel.formQuestions.value?.indexOf(question) ?: -1
    if (position >= 0) formAdapter.notifyItemChanged(position)
    dismiss()
}
