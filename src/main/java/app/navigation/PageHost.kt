package app.navigation

import com.talderix.gooutdoors.models.Page

/** A screen that shows one page of the config. */
interface PageHost {
    fun setPage(page: Page?)
    fun getPage(): Page?
}
