/*
 * Declares a ViewModel subclass with no members and no state.
 */
package com.sellara.polly.ui.resort

import androidx.lifecycle.ViewModel

class ResortViewModel : ViewModel()
