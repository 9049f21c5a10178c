/*
 * An empty ViewModel for the fraction screen, with no state.
 */
package com.calnobex.dubbing.ui.fraction

import androidx.lifecycle.ViewModel

class FractionViewModel: ViewModel()
