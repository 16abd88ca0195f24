/*
 * Runs place autocomplete lookups through the shared location router. Results are published either
 * as raw places or as profile Location entries, each kind on its own LiveData.
 */
package com.evnera.tabs.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.evnera.api.LocationApiRouter
import com.evnera.api.responses.LocationPlace
import com.evnera.tabs.profile.MyProfileFragment

class LocationViewModel: ViewModel() {

    val locations = MutableLiveData<List<LocationPlace>>()
    val myLocations = MutableLiveData<List<MyProfileFragment.Location>>()


    /**
     * The error callback is empty, so after a failure locations keeps its previous value and
     * nothing signals the error.
     */
    fun getLocationsData(input: String?) {
        LocationApiRouter
            .sharedInstance
            .getAutoComplete(
                input,
                onSuccess = { locations.value = it },
                onError = {  }
            )
    }

    /**
     * Each place maps to a Location with a null first argument, its description, its place id and
     * its first type; if types is null, that last value is null.
     */
    fun getMyLocationsData(input: String) {
        LocationApiRouter
            .sharedInstance
            .getAutoComplete(
                input,
                onSuccess = {
                    myLocations.value = it.map { place ->
                        MyProfileFragment.Location(null, place.description, place.placeId, place.types?.get(0))
                    }
                },
                onError = {  }
            )
    }
}
