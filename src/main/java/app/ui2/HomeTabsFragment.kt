/*
 * Hosts the home pager. onCreateView inflates the layout and hands its ViewPager2, this fragment
 * and the config to a HomePagerController. selectPage later uses that controller to change the
 * page on the main thread, and getCurrentPage reads the pager's position.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.binding.ViewPagerBinding
import app.pager.HomePagerController
import app.pager.PageSelectContinuation
import com.talderix.gooutdoors.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeTabsFragment : Hilt_HomeTabsFragment() {
    var pagerAdapter: HomePagerController? = null
    private lateinit var binding: ViewPagerBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, 2131624048, container, false)
        pagerAdapter = HomePagerController(binding.pager, this, config)
        return binding.root
    }

    fun selectPage(page: Int, smooth: Boolean) {
        pagerAdapter?.let {
            // Does nothing before onCreateView has created the controller; the page change is
            // launched on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch(block = PageSelectContinuation(it, smooth, page))
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).setNavigationMode(false)
    }
    fun getCurrentPage(): Int {
        // Returns 0 while no controller exists.
        return pagerAdapter?.let { (it.viewPager as ViewPager2).currentItem } ?: 0
    }
}
