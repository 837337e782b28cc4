/*
 * Shows a loading screen. onCreateView inflates the layout from ReadFragmentBinding. Once the
 * activity exists, the list item is set up through FragmentUtils and told to start loading.
 */
package app.launch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.ReadFragmentBinding
import app.fragment.SimpleMvpFragment
import app.ui.FragmentUtils

class LoadingFragment : SimpleMvpFragment() {


    private var _binding: ReadFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: ReadFragmentBinding
        get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FragmentUtils.initView(activity, binding.listItem)
        FragmentUtils.initActivity(activity)
        binding.listItem.startLoading()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

}
