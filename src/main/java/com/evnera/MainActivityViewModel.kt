/*
 * Shared view model for the main screen, holding LiveData that fragments write through its setters
 * and observe: search filters, the selected user and conversation, profile edits, counters and
 * socket events. Plain values keep the latest state, while uploadFbPhoto, toolbarFiltersSave and
 * onboardingLocationFilterPlace wrap each value in Event. Realtime flow: openSocket reads the
 * stored rtmToken and opens the socket. Once it connects, socketConnected registers the
 * NewConversation listener, which parses each payload into newConversationResponse and then
 * refreshes countersResponse through getCounters. Server calls go through Api or
 * LocationApiRouter, and their failures are only logged or ignored.
 */
package com.evnera

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.google.gson.GsonBuilder
import com.evnera.api.Api
import com.evnera.api.LocationApiRouter
import com.evnera.api.requests.TokenRequest
import com.evnera.api.responses.ConversationsResponse
import com.evnera.api.responses.CountersResponse
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.LocationPlace
import com.evnera.api.responses.Nationalities
import com.evnera.api.responses.NewConversationSocketResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.helpers.SocketEvent
import com.evnera.helpers.SocketManager
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.tabs.adapters.LanguagesAdapter
import com.evnera.tabs.adapters.TripLocationAdapter
import com.evnera.tabs.conversations.ConversationLastMessageControllerImpl
import com.evnera.tabs.profile.MyProfileFragment
import io.socket.emitter.Emitter
import java.util.Arrays

class MainActivityViewModel : ViewModel() {
    val conversationLastMessageControllerImpl = ConversationLastMessageControllerImpl()
    val currentUser: MutableLiveData<SocialLoginResponse.CurrentUser> = MutableLiveData()
    val user: MutableLiveData<GalleryResponse.User> = MutableLiveData()
    val myUser: MutableLiveData<CurrentUserResponse> = MutableLiveData()
    val conversation: MutableLiveData<ConversationsResponse.Users> = MutableLiveData()
    /**
     * Wrapped in Event, unlike most fields here, so each selection is delivered as its own
     * distinct value.
     */
    val uploadFbPhoto = MutableLiveData<Event<FacebookPhotoSelectionResult>>()

    val needToFilterTravelers: MutableLiveData<Boolean> = MutableLiveData()
    val tripLocationFilter: MutableLiveData<TripLocationAdapter.Item> = MutableLiveData()

    val tripsFilterPlace: MutableLiveData<LocationPlace> = MutableLiveData()
    val tripFrom: MutableLiveData<String> = MutableLiveData()
    val tripTo: MutableLiveData<String> = MutableLiveData()
    val unfavorite: MutableLiveData<Int> = MutableLiveData()

    val preferredGender: MutableLiveData<String> = MutableLiveData()

    val languageFilter: MutableLiveData<LanguagesAdapter.Item> = MutableLiveData()
    val ageFrom = MutableLiveData<Int>()
    val ageTo = MutableLiveData<Int>()
    val locations: MutableLiveData<List<LocationPlace>> = MutableLiveData()
    val locationFilterPlace: MutableLiveData<LocationPlace> = MutableLiveData()
    val locationSearchType: MutableLiveData<String> = MutableLiveData()

    val myLocationFilterPlace: MutableLiveData<MyProfileFragment.Location> = MutableLiveData()
    val onboardingLocationFilterPlace: MutableLiveData<Event<MyProfileFragment.Location>> = MutableLiveData()
    val myWantToVisit: MutableLiveData<MyProfileFragment.Location> = MutableLiveData()
    val myNationality: MutableLiveData<Nationalities> = MutableLiveData()
    /**
     * Declared var, so assigning a new MutableLiveData would leave observers attached to the old
     * instance; the setter below only changes its value.
     */
    var myLanguagesIds: MutableLiveData<ArrayList<Int>> = MutableLiveData()
    val myLanguagesNames: MutableLiveData<ArrayList<String>> = MutableLiveData()
    val myOnboardingLocations: MutableLiveData<ArrayList<String>> = MutableLiveData()

    val toolbarFiltersSave: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * Creates a new Event on every press, so pressing twice in a row emits two separate values
     * rather than one repeated value.
     */
    fun toolbarFiltersSavePressed() {
        toolbarFiltersSave.value = Event(true)
    }

    fun uploadPhotoFromFb(fbPhoto: FacebookPhotoSelectionResult) {
        uploadFbPhoto.value = Event(fbPhoto)
    }

    fun observeUploadPhotoFromFb(owner: LifecycleOwner, attachedCallback: Observer<Event<FacebookPhotoSelectionResult>>) {
        uploadFbPhoto.observe(owner, attachedCallback)
    }

    fun setAge(ageFrom: Int?, ageTo: Int) {
        // A null lower bound falls back to 18, so setAge(null, 40) stores 18 and 40; the upper
        // bound is stored as given.
        this.ageFrom.value = ageFrom ?: 18
        this.ageTo.value = ageTo
    }

    /**
     * On success the autocomplete results replace the whole list. The failure callback does
     * nothing, so observers keep the previous list.
     */
    fun getLocationsData(query: String?) {
        LocationApiRouter.sharedInstance.getAutoComplete(query,
                { element ->
                    locations.value = element
                },
                {

                })
    }

    fun setLocationSearchType(searchType: String) {
        locationSearchType.value = searchType
    }

    fun setLocationFilter(place: LocationPlace) {
        locationFilterPlace.value = place
        LoggerLocal.d(TAG, "setLocationFilter")
    }

    fun setMyLocationFilter(place: MyProfileFragment.Location) {
        myLocationFilterPlace.value = place
        LoggerLocal.d(TAG, "setMyLocationFilter")
    }

    fun setOnboardingLocations(place: MyProfileFragment.Location) {
        onboardingLocationFilterPlace.value = Event(place)
        LoggerLocal.d(TAG, "setOnboardingLocations")
    }

    fun setMyWantToVisit(place: MyProfileFragment.Location) {
        myWantToVisit.value = place
        LoggerLocal.d(TAG, "setMyWantToVisit")
    }

    fun setTripsFilter(place: LocationPlace) {
        tripsFilterPlace.value = place
        LoggerLocal.d(TAG, "setTripsFilter")
    }

    fun setUserData(user: GalleryResponse.User) {
        this.user.value = user
        LoggerLocal.d(TAG, "setUserData")
    }

    fun setUserData(user: CurrentUserResponse) {
        // Converts the profile response into GalleryResponse.User, so both overloads feed the same
        // user LiveData.
        this.user.value = GalleryResponse.User(user)
        LoggerLocal.d(TAG, "setUserData")
    }

    fun updateCurrentUserPhotos(photosUser: CurrentUserResponse?) {
        // Mutates the object already held by myUser without setting a new value, so observers are
        // not notified. If myUser is empty nothing changes, and a null argument or null photos
        // gives an empty list.
        myUser.value?.photos = photosUser?.photos ?: listOf()
        LoggerLocal.d(TAG, "setUserData")
    }

    fun setMyNationality(nationality: Nationalities) {
        myNationality.value = nationality
        LoggerLocal.d(TAG, "setMyNationality")
    }

    fun setMyLanguagesIds(languagesIds: ArrayList<Int>) {
        myLanguagesIds.value = languagesIds
        LoggerLocal.d(TAG, "setMyLanguagesIds ${languagesIds.size}")
    }

    fun setMyOnboardingLocations(locationsList: ArrayList<String>) {
        myOnboardingLocations.value = locationsList
    }

    fun setConversationData(conversationsResponse: ConversationsResponse.Users) {
        this.conversation.value = conversationsResponse
        // Publishes the conversation first and then its user, so user observers also see the
        // conversation's participant.
        this.user.value = conversationsResponse.user
        LoggerLocal.d(TAG, "setConversationData")
    }

    val countersResponse: MutableLiveData<CountersResponse> = MutableLiveData()

    fun getCounters(currentUserId: Int) {
        // The result replaces countersResponse with setValue, and errors are only logged.
        Api.instance.getCounters(currentUserId,
                { countersResponse ->
                    this.countersResponse.value = countersResponse
                    LoggerLocal.d(TAG, "counters got $countersResponse")
                },
                {
                    LoggerLocal.e(TAG, it.toString())
                })
    }

    fun socketListenNewConversation() {
        LoggerLocal.d(TAG, "socketListenNewConversation")
        SocketManager.sharedInstance
                .apply {
                    LoggerLocal.d(TAG, "socketListenNewConversation+ apply")
                    // The callback is assigned on the shared NewConversation event object, so
                    // calling this again replaces the previous listener.
                    startListening(SocketEvent.NewConversation.apply {
                        callback = Emitter.Listener {
                            LoggerLocal.d(TAG, "socketListenNewConversation: ${Arrays.toString(it)}")
                            // Arrays.toString joins the emitter arguments as "[a, b]". When each
                            // argument prints as a JSON object, one argument gives "[{...}]",
                            // which parses to an array of one response.
                            val response = GsonBuilder().create().fromJson(Arrays.toString(it), Array<NewConversationSocketResponse>::class.java)
                            // Empty payloads are dropped, so neither the LiveData nor the counters
                            // are updated for them.
                            if (response.isNotEmpty()) {
                                // postValue is used because the listener may run on a socket
                                // thread, where setValue is not allowed.
                                newConversationResponse.postValue(response)
                                // Falls back to id 0 when myUser has not been loaded yet.
                                getCounters(myUser.value?.id ?: 0)
                            }
                        }
                    })
                }
    }

    /**
     * Initialised when the view model is constructed, before any socket callback can post to it,
     * even though it is declared after the listener.
     */
    val newConversationResponse = MutableLiveData<Array<NewConversationSocketResponse>>()

    private fun socketConnected() {
        // Runs as the connection callback of openSocket, so the listener is registered only after
        // the socket is open.
        socketListenNewConversation()
    }

    fun openSocket() {
        LoggerLocal.d(TAG, "openSocket")
        // If no social user, additional data or rtmToken is stored, no socket is opened and no
        // listener is registered.
        DataController.getInstance().socialUser?.additional?.rtmToken?.also { token ->
            SocketManager.sharedInstance.openSocket(token) { socketConnected() }
        }
    }

    fun closeSocket() {
        LoggerLocal.d(TAG, "closeSockets")
        SocketManager.sharedInstance.closeSocket()
    }

    fun sendToken(token: String) {
        // Sends the token inside a TokenRequest; either outcome is only logged.
        Api.instance.sendToken(TokenRequest(token),
                {
                    LoggerLocal.d(TAG, "token sent $it")
                },
                {
                    LoggerLocal.e(TAG, it.toString())
                })
    }

    fun sendPaymentData(paymentRequest: MyProfileFragment.PaymentRequest) {
        // Uses the id of the user held by DataController. A failure is logged without the
        // exception details.
        Api.instance.sendPaymentData(currentUserId = DataController.getInstance().currentUser.id, request = paymentRequest,
                { LoggerLocal.d(TAG, "sendPaymentData") },
                { e -> Log.e(TAG, "sendPaymentData throw") })
    }

    /**
     * Each constant carries the string sent for the gender filter; BOTH carries both other values
     * in bracketed list form.
     */
    enum class SEARCH_GENDER(val value: String) {
        MALE("men"),
        FEMALE("girls"),
        BOTH("[girls, men]")
    }

    companion object {
        private const val TAG = "MainActivityViewModel"
    }

}
