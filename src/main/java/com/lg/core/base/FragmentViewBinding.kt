@file:JvmName("FragmentViewBinding")

package com.lg.core.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The Kotlin form of [ViewBindingKt.fragmentViewBinding]: `val binding by fragmentViewBinding(XBinding::bind)`. */
fun <T : ViewBinding> Fragment.fragmentViewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    ViewBindingKt.fragmentViewBinding(this, viewBindingFactory)
