package com.lg.core.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The app's view models, which hold the Application. */
open class BaseViewModel(application: Application) : AndroidViewModel(application)
