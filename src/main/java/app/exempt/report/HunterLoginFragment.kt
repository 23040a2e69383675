/*
 * Shows the exempt hunter login screen. It hides MainActivity's custom ball tab and fills the
 * header text from the loaded config. Clicking the checkbox opens HunterLoginFormFragment.
 */
package app.exempt.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.HunterLoginBinding
import app.ui2.BaseFragment
import com.talderix.gooutdoors.MainActivity

class HunterLoginFragment : BaseFragment() {
    private lateinit var binding: HunterLoginBinding
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HunterLoginBinding.inflate(inflater, container, false)
        (activity as MainActivity).setCustomBallTabVisible(false)
        // If config or any nested setting along this chain is null, the header text is set to
        // null.
        binding.top.binding.textView.text = config?.goOutdoorsGameCheckSettings?.exemptHunterReport?.exemptHunterLoginText
        binding.checkbox.setOnClickListener{
            (activity as MainActivity).changeFragment(HunterLoginFormFragment())
        }
        return binding.root
    }
}
