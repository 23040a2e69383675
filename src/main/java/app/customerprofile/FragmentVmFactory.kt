/*
 * Serves, by index, either the fragment itself or one of three objects from its host activity: the
 * view-model store, the default creation extras or the default provider factory. The result is
 * typed as Any, so the caller must cast it to whatever its index yields. The fragment must be
 * attached to an activity when an index needs the activity, since requireActivity throws
 * otherwise.
 */
package app.customerprofile

import androidx.fragment.app.Fragment

class FragmentVmFactory(private val fragment: Fragment, private val index: Int): () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> fragment
            1 -> (fragment)
            // Indices 2, 6, 14, 17 and 20 give the store, and the index after each gives the
            // extras and then the factory; for example, 14 gives the store, 15 the extras and 16
            // the factory.
            2 -> (fragment.requireActivity().viewModelStore)
            3 -> (fragment.requireActivity().defaultViewModelCreationExtras)
            4 -> (fragment.requireActivity().defaultViewModelProviderFactory)
            5 -> (fragment)
            6 -> (fragment.requireActivity().viewModelStore)
            7 -> (fragment.requireActivity().defaultViewModelCreationExtras)
            8 -> (fragment.requireActivity().defaultViewModelProviderFactory)
            9 -> (fragment)
            10 -> (fragment)
            11 -> (fragment)
            12 -> (fragment)
            13 -> (fragment)
            14 -> (fragment.requireActivity().viewModelStore)
            15 -> (fragment.requireActivity().defaultViewModelCreationExtras)
            16 -> (fragment.requireActivity().defaultViewModelProviderFactory)
            17 -> (fragment.requireActivity().viewModelStore)
            18 -> (fragment.requireActivity().defaultViewModelCreationExtras)
            19 -> (fragment.requireActivity().defaultViewModelProviderFactory)
            20 -> (fragment.requireActivity().viewModelStore)
            21 -> (fragment.requireActivity().defaultViewModelCreationExtras)
            22 -> (fragment.requireActivity().defaultViewModelProviderFactory)
            // Indices 0, 1, 5, 9 to 13 and 23 to 25 return the fragment, and so does any other
            // index, negative or above 25, through the else branch.
            23 -> (fragment)
            24 -> (fragment)
            25 -> (fragment)
            else -> fragment
        }
    }
}
