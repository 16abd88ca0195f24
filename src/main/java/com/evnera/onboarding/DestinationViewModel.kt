/*
 * Collects the destinations a user picks during onboarding, publishes their names through
 * locationsList for observers, and reports each picked location that has an id to the API.
 */
package com.evnera.onboarding

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.Api
import com.evnera.api.requests.WantsToVisitRequest
import com.evnera.helpers.DataController
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.PREF_SKIP_COUNTRIES
import com.evnera.helpers.SettingsController
import com.evnera.tabs.profile.MyProfileFragment

class DestinationViewModel: ViewModel() {

  val locationsList = MutableLiveData<List<String>>()

  private val locations = arrayListOf<MyProfileFragment.Location>()

  /**
   * Setting LiveData.value must happen on the main thread. The whole name list is rebuilt on every
   * add, and a location without a name appears as an empty string.
   */
  fun addLocation(location: MyProfileFragment.Location) {
    val userId = DataController.instance.currentUser.id
    locations.add(location)
    locationsList.value = locations.map { it.name ?: "" }
    // Locations without an id are still listed but never sent. The request outcome is only logged,
    // and a failure does not remove the location from the list.
    location.locationId?.let { locationId ->
      Api.instance.insertWantsToVisit(
        userId,
        WantsToVisitRequest(locationId),
        {
          LoggerLocal.e("WantToVisit", "success $it")
        },
        { th ->
          LoggerLocal.e("WantsToVisit", "throw ${th.message}")
        }
      )
    }
  }

  /**
   * Empties the local list only, and does not undo reports already sent.
   */
  fun clear() {
    locations.clear()
    locationsList.value = locations.map { it.name ?: "" }
  }

  fun skipCountries(context: Context) {
    SettingsController.save(PREF_SKIP_COUNTRIES, true, context)
  }

}
