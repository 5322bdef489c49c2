/*
 * Builds the settings screen from a toolbar and three rows that share one item layout. The toolbar
 * closes the host activity, two rows open web pages and the third row hands a service number to
 * IntentUtils. onViewCreated attaches the insets listener first and then calls initViews, which
 * sets each row's title, arrow, description and divider visibility.
 */
package com.lg.vspace.ui.setting.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.lg.core.base.BaseBindingFragment
import com.lg.core.base.BaseViewModel
import com.lg.core.base.fragmentViewBinding
import com.lg.vspace.R
import com.lg.vspace.binding.FragmentSettingBinding
import com.lg.vspace.ui.shell.IntentUtils

class SettingsFragment : BaseBindingFragment<FragmentSettingBinding, BaseViewModel>(R.layout.fragment_setting) {

    override val viewBinding: FragmentSettingBinding by fragmentViewBinding(FragmentSettingBinding::bind)

    override val viewModel: BaseViewModel
        get() = TODO("Not yet implemented")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { closeActivity(it) }
        // Push the toolbar below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.toolbar) { view, insets ->
            val params = viewBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            // The top margin equals the top system inset, so the toolbar sits below the status
            // bar; each dispatch replaces the margin rather than adding to it.
            params.topMargin = insets.systemWindowInsetTop
            // Returns the insets with the system window insets marked consumed, so this dispatch
            // reports no system insets after this point.
            insets.consumeSystemWindowInsets()
        }
        initViews()
    }

    private fun initViews() = with(viewBinding) {
        with(userProtocolItem) {
            titleTv.text = getString(R.string.user_protocol_title)
            arrowIv.visibility = View.VISIBLE
            descTv.visibility = View.GONE
            root.setOnClickListener { openUserProtocol(it) }
        }
        with(privacyPolicyItem) {
            titleTv.text = getString(R.string.privacy_policy_title)
            arrowIv.visibility = View.VISIBLE
            descTv.visibility = View.GONE
            root.setOnClickListener { openPrivacyPolicy(it) }
        }
        // Unlike the two link rows, this row shows its number as text instead of an arrow and
        // hides its bottom divider.
        with(customerServiceQQItem) {
            titleTv.text = getString(R.string.service_qq_title)
            arrowIv.visibility = View.GONE
            descTv.visibility = View.VISIBLE
            descTv.text = getString(R.string.service_qq_number)
            bottomLineView.visibility = View.GONE
            root.setOnClickListener { contactQqService(it) }
        }
    }

    private fun openUserProtocol(view: View) {
        // The row's own title string goes to the web page together with the address from
        // resources.
        IntentUtils.toWeb(
            requireContext(),
            getString(R.string.user_protocol_address),
            getString(R.string.user_protocol_title)
        )

    }

    private fun openPrivacyPolicy(view: View) {
        IntentUtils.toWeb(
            requireContext(),
            getString(R.string.privacy_policy_address),
            getString(R.string.privacy_policy_title)
        )
    }

    private fun contactQqService(view: View) {
        // Reads the same number resource that the row displays, so the shown and dialed values
        // can't differ.
        IntentUtils.toQQ(requireContext(), getString(R.string.service_qq_number))
    }


    private fun closeActivity(view: View) {
        // Finishes the whole host activity rather than only removing this fragment.
        requireActivity().finish()
    }
}
