/*
 * Edits a composite question's answer as a list of answer sets. onCreate finds the question by the
 * "question_id" argument in the opener's FormAdapter view model. It then looks up the question's
 * sub-questions in the form and loads them, with the earlier "answer" string, into the sheet's
 * view model. The view is built in code, and observers redraw the question list and the saved
 * sets. Save first tries to add the pending set. Only when that returns no message does it write
 * the sets as JSON, or null when there are none, back to the form view model and redraw the
 * question's row.
 */
package app.harvest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.FormAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.talderix.gooutdoors.models.CompositeAnswer
import com.talderix.gooutdoors.models.FormInformation
import com.talderix.gooutdoors.models.FormQuestion
import com.talderix.gooutdoors.modules.forms.viewmodels.CompositeQuestionBottomSheetDialogViewModel

/**
 * The sheet of a composite question: the sets answered so far (a tap removes one), the
 * sub-questions of a new set, Add to keep the set and Save to store every set as the question's
 * answer (a JSON list of sets).
 */
class CompositeQuestionBottomSheetDialog : BottomSheetDialogFragment() {
    val viewModel: CompositeQuestionBottomSheetDialogViewModel by viewModels()

    /** The form the question belongs to, and the adapter of its page; set by the opener. */
    var form: FormInformation? = null
    var adapter: FormAdapter? = null

    var recyclerView: RecyclerView? = null
    private var setsView: LinearLayout? = null
    private var errorView: TextView? = null

    /**
     * Looked up on every read, so it follows the form view model's current list. It is null when
     * the argument or the adapter is missing, or when no question has that id.
     */
    private val question: FormQuestion?
        get() {
            val id = arguments?.getLong("question_id") ?: return null
            return adapter?.viewModel?.formQuestions?.value?.firstOrNull { it.id == id }
        }

    /**
     * The opener must set form and adapter before this runs. Otherwise question and sub-questions
     * resolve to nothing, and the view model is loaded with no sub-questions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val compositeId = question?.formCompositeQuestionId
        // orEmpty makes a missing form or a missing composite entry give no sub-questions rather
        // than null.
        val subQuestions = form?.formCompositeQuestions?.firstOrNull { it.questionId == compositeId }?.questions.orEmpty()
        viewModel.load(subQuestions, arguments?.getString("answer"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        root.addView(TextView(context).apply { text = question?.label })
        setsView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(setsView)
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = viewModel.adapter
        }
        root.addView(recyclerView)
        errorView = TextView(context).apply { visibility = View.GONE }
        root.addView(errorView)
        root.addView(Button(context).apply {
            text = "Add"
            setOnClickListener { showError(viewModel.addCurrentSet()) }
        })
        root.addView(Button(context).apply {
            text = "Save"
            setOnClickListener { save() }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kinds 0 and 1 tell the two observers apart: one takes each new question list, the other
        // the clearPending signal.
        val reload = QuestionListObserver(this, 0)
        val change = QuestionListObserver(this, 1)
        viewModel.questions.observe(viewLifecycleOwner) { reload(it) }
        viewModel.clearPending.observe(viewLifecycleOwner) { change(it) }
        // Each change to answerSets redraws every saved-set row.
        viewModel.answerSets.observe(viewLifecycleOwner) { showSets(it) }
    }

    private fun showSets(sets: List<CompositeAnswer>) {
        val container = setsView ?: return
        container.removeAllViews()
        sets.forEachIndexed { index, set ->
            container.addView(TextView(container.context).apply {
                // Answers are ordered by key before joining. A set with "Doe" under key 2 and
                // "Buck" under key 1 reads "Buck, Doe".
                text = set.answers.toSortedMap().values.joinToString(", ")
                // The index is captured at draw time. removeSet changes answerSets, whose observer
                // redraws every row, so the indexes stay in step.
                setOnClickListener { viewModel.removeSet(index) }
            })
        }
    }

    /**
     * A null message hides the error line; any other message shows it.
     */
    private fun showError(message: String?) {
        errorView?.text = message
        errorView?.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    private fun save() {
        // Adds the pending set first, so sub-answers filled in but not yet added are kept. A
        // returned message stops the save and leaves the sheet open.
        val message = viewModel.addCurrentSet()
        showError(message)
        if (message != null) return
        // Without a question or an adapter, the sheet closes without writing any answer.
        val question = question ?: return dismiss()
        val formAdapter = adapter ?: return dismiss()
        val sets = viewModel.answerSets.value.orEmpty()
        // With no sets the answer is cleared to null rather than stored as an empty JSON list.
        formAdapter.viewModel.onAnswerChanged(question, if (sets.isEmpty()) null else Gson().toJson(sets))
        val position = formAdapter.viewModel.formQuestions.value?.indexOf(question) ?: -1
        // indexOf gives -1 when the question is no longer in the list, and then no row is redrawn.
        if (position >= 0) formAdapter.notifyItemChanged(position)
        dismiss()
    }
}
