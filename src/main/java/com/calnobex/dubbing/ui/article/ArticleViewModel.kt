package com.calnobex.dubbing.ui.article

import androidx.lifecycle.ViewModel

/**
 * Empty ViewModel; it declares no state or behavior of its own.
 */
class ArticleViewModel : ViewModel() {

}
