/*
 * Loads one area's clips from the database and publishes them in a map that grows with each area
 * requested.
 */
package com.calnobex.dubbing.ui.area

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calnobex.dubbing.base.BaseViewModel
import com.calnobex.dubbing.db.AppDatabase
import com.calnobex.dubbing.db.entities.Dubbing
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

class AreaViewModel(
    @ApplicationContext private val context: Context,
    private val db: AppDatabase
) : BaseViewModel() {

    /** The clips of each area asked for so far, by area. */
    val dubbingsLiveData = MutableLiveData<Map<String, List<Dubbing>>>()

    fun obtainDubbingByArea(area: String) = viewModelScope.launch(handler) {
        val dubbings = db.dubbingDao().obtainByArea(area)
        // Plus adds the area or replaces its old list and keeps the others, so a map holding a,
        // plus b, gives both; a missing map starts empty.
        dubbingsLiveData.postValue(dubbingsLiveData.value.orEmpty() + (area to dubbings))
    }
}
