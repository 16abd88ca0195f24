/*
 * Declares the places service's two GET endpoints: predictions takes the search text as query s,
 * and details takes placeId.
 */
package com.evnera.api

import com.evnera.api.responses.LocationPlace
import com.evnera.api.responses.LocationPlaceDetails
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface LocationWebService {

    @GET("predictions")
    fun getAutocomplete(
        @Query("s") options: String?
    ): Call<List<LocationPlace>>

    @GET("details")
    fun getLocationDetails(
        @Query("placeId") placeId: String
    ): Call<LocationPlaceDetails>
}
