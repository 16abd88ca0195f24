/*
 * A client for the places service under SERVER/places/. A single shared router holds one Retrofit
 * service over a plain OkHttp client, with no extra headers, cookies or custom timeouts, and turns
 * autocomplete and place-detail lookups into callbacks run on the main thread. onError receives no
 * detail about the failure.
 */
package com.evnera.api

import com.evnera.api.responses.LocationPlace
import com.evnera.api.responses.LocationPlaceDetails
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LocationApiRouter private constructor() {

    private val retrofit: Retrofit
    private var service: LocationWebService

    companion object {
        /**
         * Built the first time the companion is used; the init block then creates the Retrofit
         * service.
         */
        var sharedInstance = LocationApiRouter()
    }

    init {

        val builder = OkHttpClient.Builder()

        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl("${Api.SERVER}/places/")
            .callbackExecutor(MAIN_THREAD)
            .client(builder.build())
            .build()

        service = retrofit.create(LocationWebService::class.java)
    }

    fun getAutoComplete(
        query: String?,
        onSuccess: (List<LocationPlace>) -> Unit,
        onError: () -> Unit
    ) {
        service.getAutocomplete(query).enqueue(object : Callback<List<LocationPlace>> {

            override fun onFailure(call: Call<List<LocationPlace>>, t: Throwable) {
                onError()
            }

            override fun onResponse(
                call: Call<List<LocationPlace>>,
                response: Response<List<LocationPlace>>
            ) {
                // A missing body, including any non-2xx status, becomes an empty list and goes to
                // onSuccess, so HTTP errors look like "no results".
                val autocompleteResponse = response.body() ?: listOf()
                onSuccess(autocompleteResponse)
            }
        })
    }

    fun getLocationDetails(
        placeId: String,
        onSuccess: (LocationPlaceDetails?) -> Unit,
        onError: () -> Unit
    ) {
        service.getLocationDetails(placeId)
            .enqueue(object : Callback<LocationPlaceDetails> {

                override fun onFailure(call: Call<LocationPlaceDetails>, t: Throwable) {
                    onError()
                }

                override fun onResponse(
                    call: Call<LocationPlaceDetails>,
                    response: Response<LocationPlaceDetails>
                ) {
                    // On a non-2xx status or an empty body, onSuccess gets null; onError runs only
                    // on I/O or parse failure.
                    val locationPlaceDetails = response.body()
                    onSuccess(locationPlaceDetails)
                }
            })
    }
}
