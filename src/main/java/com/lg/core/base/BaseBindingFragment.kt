package com.lg.core.base

import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/** A fragment of one layout with its binding and its view model; neither is read here. */
abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel>(@LayoutRes contentLayoutId: Int) :
    BaseFragment(contentLayoutId) {
    abstract val viewBinding: VB
    abstract val viewModel: VM
}
