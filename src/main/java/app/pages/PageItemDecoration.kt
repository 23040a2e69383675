package app.pages

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider drawn between the rows of the app's vertical lists.
 */
class PageItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
