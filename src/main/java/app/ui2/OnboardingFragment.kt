/*
 * Shows one onboarding sequence as swipeable slides with Skip and Next/Done buttons, and counts
 * each showing on a per-sequence record. onCreate reads the arguments, finds the sequence in the
 * online config by id and loads its stored record, then launches recordShowing. onCreateView
 * builds the pager and buttons in code, and a page-change callback keeps previousPage and the
 * button label in step with the current slide. On the last slide, Done runs
 * completeOnboardingCoroutine, pops the back stack and asks the main activity for the redirect
 * page, all in one coroutine; Skip only pops.
 */
package app.ui2

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talderix.gooutdoors.MainActivity
import com.talderix.gooutdoors.models.Config
import com.talderix.gooutdoors.models.OnboardingPage
import com.talderix.gooutdoors.models.OnboardingRecord
import com.talderix.gooutdoors.models.OnboardingSequence
import com.talderix.gooutdoors.models.Page
import com.talderix.gooutdoors.services.AppDataManager
import kotlinx.coroutines.launch

/**
 * The onboarding slides of one sequence ("id" argument) of the online config. The last slide's
 * Done marks the sequence completed and opens the page named by "redirectPageName"; Skip leaves
 * the slides without completing them.
 */
class OnboardingFragment : InjectableComponentActivity() {
    /**
     * Must be assigned before onCreate, which reads it; an unset lateinit throws there.
     */
    lateinit var dataManager: AppDataManager
    var onboardingRecord: OnboardingRecord? = null
    var page: Page? = null
    /** The slide shown before the current one; null on the first slide. */
    var previousPage: Int? = null
    private var sequence: OnboardingSequence? = null
    private var redirectPageName: String? = null
    private var pager: ViewPager2? = null

    /**
     * Both lazies use the same supplier with a different selector; their values are used only
     * after casting, to Config and to MainActivity.
     */
    private val onlineConfig by lazy(ConfigOrActivitySupplier(this, 0))
    private val mainActivity by lazy(ConfigOrActivitySupplier(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = arguments?.getString("id")
        redirectPageName = arguments?.getString("redirectPageName")
        @Suppress("DEPRECATION")
        page = arguments?.getParcelable("page") as? Page
        // A missing id, a missing config or no match leaves sequence null, which gives an empty
        // pager and skips recordShowing.
        sequence = (onlineConfig as Config?)?.onboarding?.sequences?.firstOrNull { it.id == id }
        // Read synchronously so recordShowing can tell a first showing (null record) from a later
        // one.
        onboardingRecord = id?.let { dataManager.getOnBoardingRecordById(it) }
        // Showings are counted only for a sequence that exists, so an unknown id creates no
        // record.
        if (id != null && sequence != null) lifecycleScope.launch { recordShowing(id) }
    }

    /**
     * Counts this showing on the sequence's record; the first showing makes the record with the
     * sequence's repeats, so the slides stop once they are used up or completed.
     */
    private suspend fun recordShowing(id: String) {
        // On a first showing a new record gets the sequence's repeats, or 1 when it has none, and
        // is added before it is marked shown.
        val record = onboardingRecord ?: OnboardingRecord().apply {
            onboardSequenceId = id
            repeatsLeft = sequence?.repeats ?: 1
        }.also { dataManager.addOnBoardingRecord(it) }
        dataManager.updateOnBoardingRecordShown(record)
        // Re-read after the update so the field holds what the data manager stored.
        onboardingRecord = dataManager.getOnBoardingRecordById(id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // An empty list when there is no sequence; the pager then shows nothing and the button
        // reads Done.
        val slides = sequence?.pages?.toList() ?: emptyList()
        val viewPager = ViewPager2(context).apply {
            adapter = SlideAdapter(slides)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        pager = viewPager
        val skip = Button(context).apply { text = "Skip" }
        // With one slide or none the button starts as Done, matching what onPageSelected would
        // set.
        val next = Button(context).apply { text = if (slides.size > 1) "Next" else "Done" }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Example: selecting slide 2 sets previousPage to 1; selecting slide 0 sets it to
                // null.
                previousPage = if (position > 0) position - 1 else null
                // With 3 slides, positions 0 and 1 read Next, and position 2 (size - 1) reads
                // Done.
                next.text = if (position >= slides.size - 1) "Done" else "Next"
            }
        })
        skip.setOnClickListener { finish() }
        next.setOnClickListener {
            val position = viewPager.currentItem
            // With no slides, size - 1 is -1, so even position 0 takes the Done branch.
            if (position < slides.size - 1) {
                navigateToPage(position + 1)
            } else {
                // Completion is awaited first, then the pop is requested, then the redirect runs,
                // all in this order inside the coroutine.
                lifecycleScope.launch {
                    sequence?.let { completeOnboardingCoroutine(it) }
                    finish()
                    (mainActivity as MainActivity).navigateToPageName(null, redirectPageName)
                }
            }
        }
        val buttons = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(skip)
            addView(next)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // It lies over the screen it was opened from.
            setBackgroundColor(Color.WHITE)
            // Clickable so taps on the white background stop here instead of reaching the screen
            // underneath.
            isClickable = true
            addView(viewPager)
            addView(buttons)
        }
    }

    /** Shows the slide at [index]. */
    fun navigateToPage(index: Int) {
        // Before onCreateView pager is null and nothing moves; otherwise the pager scrolls
        // smoothly to the slide.
        pager?.setCurrentItem(index, true)
    }

    /** The slides were added on the back stack; leaving them pops that entry. */
    private fun finish() {
        parentFragmentManager.popBackStack()
    }

    /** One slide a page: its image, title and description. */
    private inner class SlideAdapter(val slides: List<OnboardingPage>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = slides.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                addView(ImageView(parent.context))
                addView(TextView(parent.context).apply { textSize = 22f; gravity = Gravity.CENTER })
                addView(TextView(parent.context).apply { gravity = Gravity.CENTER })
            }
            return object : RecyclerView.ViewHolder(layout) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val slide = slides[position]
            // Children are read by position, so the order added in onCreateViewHolder (image,
            // title, description) must be kept.
            val layout = holder.itemView as LinearLayout
            (layout.getChildAt(0) as ImageView).setImageResource((mainActivity as MainActivity).getIconResourceId(slide.image))
            (layout.getChildAt(1) as TextView).text = slide.title
            (layout.getChildAt(2) as TextView).text = slide.description
        }
    }
}
