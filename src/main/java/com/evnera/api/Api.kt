/*
 * Wraps the backend interface behind a shared Api object whose methods take onSuccess/onError
 * lambdas. A request goes either through the service built once in init, whose client adds
 * tg-android headers, or through a Retrofit service built anew per call by
 * provideServiceAddCookies or provideServiceReceiveCookies. Those two hand the Context last given
 * to addActivity to a cookie interceptor. Login, social login and validation use the receiving
 * builder; most other calls use the adding one. Answers run on the main thread through
 * generateCallback and checkResult, ending in onSuccess or onError; Call-returning methods leave
 * starting the call to the caller.
 */
package com.evnera.api

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData

import com.evnera.api.cookies.AddCookiesInterceptor
import com.evnera.api.cookies.ReceivedCookiesInterceptor
import com.evnera.api.requests.BlockUserRequest
import com.evnera.api.requests.CreateTripRequest
import com.evnera.api.requests.EditProfileRequest
import com.evnera.api.requests.ForgotPasswordRequest
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.requests.LoginRequest
import com.evnera.api.requests.PhotoRequestsResponseRequest
import com.evnera.api.requests.ProfileVisitorsRequest
import com.evnera.api.requests.RegistrationRequest
import com.evnera.api.requests.ReportUserRequest
import com.evnera.api.requests.SearchPreferencesProfileRequest
import com.evnera.api.requests.SendMessageRequest
import com.evnera.api.requests.SocialLoginRequest
import com.evnera.api.requests.SupportRequest
import com.evnera.api.requests.TokenRequest
import com.evnera.api.requests.UploadFbPhotoRequest
import com.evnera.api.requests.WantsToVisitRequest
import com.evnera.api.responses.AttachmentsResponse
import com.evnera.api.responses.ConversationResponse
import com.evnera.api.responses.ConversationsResponse
import com.evnera.api.responses.CountersResponse
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.DeleteAccountResponse
import com.evnera.api.responses.FavoritesResponse
import com.evnera.api.responses.ForgotResponse
import com.evnera.api.responses.GalleryResponse
import com.evnera.api.responses.GivenPrivatePhotoPermissionsResponse
import com.evnera.api.responses.LoginResponse
import com.evnera.api.responses.MessagesResponse
import com.evnera.api.responses.MyPhotoDeletedResponse
import com.evnera.api.responses.MyPhotos
import com.evnera.api.responses.MySetPrivatePhotoResponse
import com.evnera.api.responses.MyTripsResponse
import com.evnera.api.responses.NewMessageResponse
import com.evnera.api.responses.PhotoRequestsResponse
import com.evnera.api.responses.PrivatePhotosResponse
import com.evnera.api.responses.ProfileVisitorsResponse
import com.evnera.api.responses.SignUpResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.api.responses.SocialPhotoUploadResponse
import com.evnera.api.responses.TokenResponse
import com.evnera.api.responses.TripsResponse
import com.evnera.api.responses.UserResponse
import com.evnera.api.responses.VerifyResponse
import com.evnera.exceptions.ExceptionRecognizer
import com.evnera.exceptions.UnknownException
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.tabs.profile.MyProfileFragment

import java.io.File
import java.lang.ref.WeakReference
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TAG = "Api"

/**
 * A getter, so the path is rebuilt from SERVER on each read. SERVER has its trailing slashes
 * trimmed, so the result has exactly one slash before apiv1 and always ends in '/', which
 * Retrofit's baseUrl requires.
 */
private val BASE_URL get() = "${Api.SERVER}/apiv1/"

/**
 * Answers are delivered on the main thread, as Retrofit does by itself only when it sees Android's VM.
 */
internal val MAIN_THREAD = Executor { Handler(Looper.getMainLooper()).post(it) }

/**
 * Its fields are shared by every caller of the singleton. lastService and weakReference change as
 * calls are made, so each service's cookie interceptor gets whatever Context was stored when that
 * service was built.
 */
class Api {
    companion object {
        /**
         * The one host setting, scheme://host[:port] with no path: the backend ("$SERVER/apiv1/"),
         * its places service ("$SERVER/places/"), its socket.io server and the photos' addresses.
         * Read once from the system property evnera.server.
         */
        val SERVER: String = (System.getProperty("evnera.server") ?: "https://www.api-host.example").trimEnd('/')

        /**
         * Created the first time the companion is touched, and that also runs init, which builds
         * the OkHttp client and the Retrofit service.
         */
        val instance = Api()

        // The form callers use; the JVM name keeps it apart from the property's getter
        @JvmName("instanceOf")
        fun getInstance() = instance
    }

    var logoutInProgress: Boolean = false
    var lastService: TravelFriendService? = null
    /**
     * A weak reference does not stop the Context from being collected, so the singleton can
     * outlive an Activity. Before addActivity runs, or after the Context is gone, get() gives null
     * and the cookie interceptors are built with null.
     */
    private var weakReference: WeakReference<Context>? = null
    val logoutRequired = MutableLiveData<Event<Boolean>>()
    /**
     * Built once in init. Only forgotPassword, register, the callback form of gallery and
     * sendTokenWithoutCookies use it directly, so those four requests carry the tg-android headers
     * but pass through no cookie interceptor. Methods that declare a local val named service
     * shadow this property.
     */
    val service: TravelFriendService

    init {
        // The builder is changed in place, so the interceptor and the timeouts set below all apply
        // to the one client built from it.
        val okHttpClient = OkHttpClient.Builder()
        // Adds app, device and time zone headers to every request
        okHttpClient.addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val newRequest = request.newBuilder()
            // The version numbers are fixed literals. For manufacturer "acme", model "X1" on
            // Android 13 this sends "appVer=1.49, androidVersion=13, versionCode=49, device=Acme
            // X1".
            newRequest.addHeader("tg-android-dev-info", "appVer=1.49, androidVersion=${getAndroidVersion()}, versionCode=49, device=${getDeviceName()}")
            newRequest.addHeader("tg-android-app-version", "1.49")
            // The interceptor runs on every request, so the offset is recomputed each time and
            // follows a change of the device's time zone.
            newRequest.addHeader("tg-android-time-zone-gmt", currentTimezoneOffset)
            chain.proceed(newRequest.build())
        })
        // Each of the three phases may take up to 120 s before OkHttp fails the call, which then
        // reaches onFailure.
        okHttpClient.readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
        val client = okHttpClient.build()
        // callbackExecutor(MAIN_THREAD) makes Retrofit run onResponse and onFailure of enqueued
        // calls on the main Looper instead of OkHttp's worker threads.
        val retrofit =
            Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(MAIN_THREAD).addConverterFactory(GsonConverterFactory.create())
                .client(client).build()
        service = retrofit.create(TravelFriendService::class.java)
    }

    /**
     * Replaces the stored Context. Services already built keep the Context they were given,
     * because each builder reads weakReference?.get() only when it builds its service.
     */
    fun addActivity(context: Context) {
        weakReference = WeakReference(context)
    }

    /**
     * network becomes the path segment of auth/{network}. The service comes from
     * provideServiceReceiveCookies, as it does for login and userValidate.
     */
    fun socialLogin(network: String, request: SocialLoginRequest, onSuccess: (SocialLoginResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceReceiveCookies()
        service?.socialLogin(network, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * With the ?. chain, nothing is sent and no callback runs if the builder returns null.
     */
    fun login(request: LoginRequest, onSuccess: (LoginResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceReceiveCookies()
        service?.login(request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun reportUser(currentUserId: Int, request: ReportUserRequest, onSuccess: (ResponseBody) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.reportUser(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Sends the file as the multipart part named "attachment"; prepareFilePart labels it
     * image/jpeg whatever the file holds.
     */
    fun uploadAttachment(currentUserId: Int, file: File, onSuccess: (AttachmentsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val body = prepareFilePart("attachment", file)
        val service = provideServiceAddCookies()
        service?.uploadAttachment(currentUserId, body)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * body is passed by name because the interface puts the defaulted type query ("photo") between
     * currentUserId and the part.
     */
    fun uploadPhoto(currentUserId: Int, file: File, onSuccess: (SocialPhotoUploadResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val body = prepareFilePart("photo", file)
        val service = provideServiceAddCookies()
        service?.uploadPhoto(currentUserId, body = body)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * OkHttp streams the body from the file when it writes the request, not now, so the file must
     * still exist when the call runs. file.name becomes the part's filename, e.g. part "photo"
     * with filename "a.jpg".
     */
    private fun prepareFilePart(partName: String, file: File): MultipartBody.Part {
        val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData(partName, file.name, requestFile)
    }

    fun blockUser(currentUserId: Int, request: BlockUserRequest, onSuccess: (ResponseBody) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.blockUser(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Goes through the eager service, so it carries the tg-android headers but no cookie
     * interceptor; register and the first gallery overload behave the same way.
     */
    fun forgotPassword(request: ForgotPasswordRequest, onSuccess: (ForgotResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        service.forgotPassword(request).enqueue(generateCallback(onSuccess, onError))
    }

    fun register(request: RegistrationRequest, onSuccess: (SignUpResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        service.register(request).enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * h, email and uid become query parameters of GET auth/validate. uid is a Long, unlike the Int
     * user ids used elsewhere.
     */
    fun userValidate(h: String, email: String, uid: Long, onSuccess: (SignUpResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceReceiveCookies()
        service?.userValidate(h, email, uid)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * The two gallery overloads differ: this one enqueues on the eager service, while the next
     * returns an unstarted Call from a cookie-adding service.
     */
    fun gallery(request: GalleryRequest , onSuccess: (GalleryResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        service.gallery(request).enqueue(generateCallback(onSuccess, onError))
    }
    /**
     * The Call is returned unstarted. The caller must enqueue it, or run execute() off the main
     * thread, because Android forbids network I/O on the main thread.
     */
    fun gallery(request: GalleryRequest) : Call<GalleryResponse>? {
        val service = provideServiceAddCookies()
        return service?.gallery(request)
    }
    fun sendMessage(currentUserId : Int, userId: Int, request: SendMessageRequest, onSuccess: (NewMessageResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.sendMessage(currentUserId, userId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun contactSupport(request: SupportRequest, onSuccess: (FavoritesResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
            service?.contactSupport(request)?.enqueue(generateCallback(onSuccess, onError))
    }


    fun deleteAccount(currentUserId : Int, onSuccess: (DeleteAccountResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.deleteAccount(currentUserId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * The body is decoded as a JSON array of strings.
     */
    fun logout(onSuccess: (List<String>) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.logout()?.enqueue(generateCallback(onSuccess, onError))
    }

    fun getMyTrips(onSuccess: (MyTripsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.getMyTrips()?.enqueue(generateCallback(onSuccess, onError))
    }

    fun createTrip(currentUserId: Int,request: CreateTripRequest, onSuccess: (MyTripsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.createTrip(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Insert and delete send the same WantsToVisitRequest; only the last path segment (add or
     * remove) differs.
     */
    fun insertWantsToVisit(currentUserId : Int, request: WantsToVisitRequest, onSuccess: (MyTripsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.insertWantsToVisit(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun deleteWantsToVisit(currentUserId : Int, request: WantsToVisitRequest, onSuccess: (MyTripsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.deleteWantsToVisit(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun uploadFbPhoto(currentUserId: Int, request: UploadFbPhotoRequest, onSuccess: (SocialPhotoUploadResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.uploadFbPhoto(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * tripId goes into the path as a String, and the removal is sent as a GET.
     */
    fun removeMyTrip(currentUserId : Int, tripId : String, onSuccess: (MyTripsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.removeMyTrip(currentUserId, tripId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun favorites(currentUserId : Int, from : Int?) : Call<FavoritesResponse>? {
        val service = provideServiceAddCookies()
        return service?.favorites(currentUserId, from)
    }

    /**
     * getAll keeps the interface default of 1, and countryCode is passed by name. For example,
     * trips(5, 20, "FR") requests trips/get/5?from=20&getAll=1&countryCode=FR, and a null
     * countryCode is dropped.
     */
    fun trips(currentUserId : Int, from : Int, countryCode : String?) : Call<TripsResponse>? {
        val service = provideServiceAddCookies()
        return service?.trips(currentUserId, from, countryCode = countryCode)
    }

    /**
     * Builds a fresh OkHttpClient, with its own connection pool, and a fresh Retrofit service on
     * every call. This client has only AddCookiesInterceptor and no header interceptor, so these
     * requests carry no tg-android headers.
     */
    private fun provideServiceAddCookies() : TravelFriendService?{
        val okHttpClient = OkHttpClient.Builder()
        okHttpClient.addInterceptor(AddCookiesInterceptor(weakReference?.get()))
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
        val client = okHttpClient.build()
        val retrofit =
            Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(MAIN_THREAD).addConverterFactory(GsonConverterFactory.create())
                .client(client).build()
        // Overwritten on every build, so lastService only ever refers to the most recently created
        // service, with or without cookie handling.
        lastService = retrofit.create(TravelFriendService::class.java)
        LoggerLocal.d("Api", "provideServiceAddCookies service == $lastService")
        return lastService
    }

    private fun getAndroidVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * If the model already starts with the manufacturer, ignoring case, only the model is used.
     * Manufacturer "acme" with model "X1" gives "Acme X1"; with model "acme X1" it gives "Acme
     * X1", not "Acme acme X1".
     */
    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Only the first character changes. Null or empty gives "", and a string whose first letter is
     * already upper case comes back as is.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first) + s.substring(1)
        }
    }

    /**
     * rawOffset leaves out daylight saving, and the conversion truncates toward zero to whole
     * hours. So +5:30 gives "GMT+5", −3:30 gives "GMT-3", and UTC gives "GMT+0".
     */
    private val currentTimezoneOffset: String
        private get() {
            val tz = GregorianCalendar().timeZone
            val offsetInMillis = tz.rawOffset
            val hh = TimeUnit.HOURS.convert(offsetInMillis.toLong(), TimeUnit.MILLISECONDS)
            return "GMT" + (if (offsetInMillis >= 0) "+" else "-") + Math.abs(hh)
        }

    /**
     * Like provideServiceAddCookies, but ReceivedCookiesInterceptor is added before this header
     * interceptor. Application interceptors run in the order added, so the cookie interceptor sees
     * the request before the headers are added and sees the response last.
     */
    private fun provideServiceReceiveCookies(): TravelFriendService? {
        val okHttpClient = OkHttpClient.Builder()
        val headerInterceptor = Interceptor { chain ->
            val request = chain.request()
            val newRequest = request.newBuilder()
            // This string is built differently from the one in init. The concatenation puts two
            // spaces before "device=" (", " followed by " device=").
            newRequest.addHeader(
                "tg-android-dev-info",
                "appVer=1.49, androidVersion=" + getAndroidVersion() + ", versionCode=49, "
                        + " device=" + getDeviceName()
            )
            newRequest.addHeader("tg-android-app-version", "1.49")
            newRequest.addHeader(
                "tg-android-time-zone-gmt",
                currentTimezoneOffset
            )
            chain.proceed(newRequest.build())
        }
        okHttpClient.addInterceptor(ReceivedCookiesInterceptor(weakReference?.get()))
            .addInterceptor(headerInterceptor)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
        val client = okHttpClient.build()
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .callbackExecutor(MAIN_THREAD)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
        lastService = retrofit.create(TravelFriendService::class.java)
        return lastService
    }

    /**
     * Requests limit 1 from offset 0, with unsetNew at the interface default 0, e.g.
     * views/7?limit=1&from=0&unsetNew=0.
     */
    fun profileVisitors(currentUserId: Int, request: ProfileVisitorsRequest, onSuccess: (ProfileVisitorsResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
                service?.profileVisitors(currentUserId, 1, 0)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Sent as a POST with every input in the query. A null type or search is left out of the URL.
     */
    fun getConversations(currentUserId: Int, type : String?, search: String?, from : Int) : Call<ConversationsResponse>? {
        val service = provideServiceAddCookies()
        return service?.getConversations(currentUserId, type, search, from)
    }

    fun getConversation(currentUserId: Int, userId : Int, onSuccess: (ConversationResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getConversation(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * A null lastMessageId omits the query parameter, so the URL is
     * conversation/{currentUserId}/{userId}/messages with no query.
     */
    fun getMessages(currentUserId: Int, userId : Int, lastMessageId : Int?) : Call<MessagesResponse>? {
        val service = provideServiceAddCookies()
        return service?.getMessages(currentUserId, userId, lastMessageId)
    }

    /**
     * The page size is fixed at 20. from=40 with unsetNew=1 gives
     * views/7?limit=20&from=40&unsetNew=1.
     */
    fun profileVisitors(currentUserId: Int, from : Int, unsetNew : Int) : Call<ProfileVisitorsResponse>? {
        val service = provideServiceAddCookies()
        return service?.profileVisitors(currentUserId, 20, from, unsetNew)
    }

    fun getUser(userId: Int, onSuccess: (UserResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getUser(userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * These three conversation methods take (userId, currentUserId), but the service takes
     * (currentUserId, userId), so the call reverses the order.
     */
    fun ignoreConversation(userId : Int, currentUserId: Int, onSuccess: (ResponseBody) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.ignoreConversation(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun markConversationsAsRead(userId : Int, currentUserId: Int, onSuccess: (ResponseBody) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.markConversationAsRead(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun deleteConversation(userId : Int, currentUserId: Int, onSuccess: (ResponseBody) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.removeConversation(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * With only an id, Kotlin picks the getCurrentUser overload that needs no default argument, so
     * no addNotifications query is sent.
     */
    fun getCurrentUser(currentUserId: Int, onSuccess: (CurrentUserResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getCurrentUser(currentUserId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Passes 1 explicitly, so the query addNotifications=1 is sent to the same
     * user/{currentUserId} endpoint.
     */
    fun getCurrentUserWithNotifications(currentUserId: Int, onSuccess: (CurrentUserResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getCurrentUser(currentUserId, 1)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Posts to user/{currentUserId} and decodes the body straight into
     * SocialLoginResponse.CurrentUser.
     */
    fun currentUser(currentUserId : Int,  onSuccess: (SocialLoginResponse.CurrentUser) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.currentUser(currentUserId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * currentUserId fills the {check} segment of the payments path.
     */
    fun sendPaymentData(currentUserId: Int, request: MyProfileFragment.PaymentRequest , onSuccess: (SocialLoginResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.paymentsCheck(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun makePhotoMain(currentUserId: Int, photoId : Int, onSuccess: (MyPhotos) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
                service?.makePhotoMain(currentUserId, photoId)?.enqueue(generateCallback(onSuccess, onError))
    }
    fun removePhoto(currentUserId: Int, photoId : Int, onSuccess: (MyPhotoDeletedResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.removePhoto(currentUserId, photoId)?.enqueue(generateCallback(onSuccess, onError))
    }
    fun setPrivatePhoto(currentUserId: Int, photoId : Int, onSuccess: (MySetPrivatePhotoResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.setPrivatePhoto(currentUserId, photoId)?.enqueue(generateCallback(onSuccess, onError))
    }
    fun setPublicPhoto(currentUserId: Int, photoId : Int, onSuccess: (MySetPrivatePhotoResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.setPublicPhoto(currentUserId, photoId)?.enqueue(generateCallback(onSuccess, onError))
    }
    fun privatePhotosRequest(currentUserId: Int, userId : Int, onSuccess: (PrivatePhotosResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.privatePhotosRequest(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }


    /**
     * The service is built per call with AddCookiesInterceptor and no tg-android headers.
     */
    fun sendToken(request: TokenRequest, onSuccess: (TokenResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.sendToken(request)?.enqueue(generateCallback(onSuccess, onError))
    }
    /**
     * Same endpoint as sendToken, but over the eager service: tg-android headers, no cookie
     * interceptor.
     */
    fun sendTokenWithoutCookies(request: TokenRequest, onSuccess: (TokenResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        service.sendToken(request).enqueue(generateCallback(onSuccess, onError))
    }

    fun getVerification(currentUserId: Int, onSuccess: (VerifyResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getVerification(currentUserId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun getCounters(currentUserId: Int, onSuccess: (CountersResponse) -> Unit, onError: ((Throwable) -> Unit)? = null){
        val service = provideServiceAddCookies()
        service?.getCounters(currentUserId)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Same multipart shape as uploadPhoto (part "photo", type query "photo"), posted to
     * user/{currentUserId}/verification.
     */
    fun sendVerification(currentUserId: Int, file: File, onSuccess: (VerifyResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val body = prepareFilePart("photo", file)
        val service = provideServiceAddCookies()
        service?.sendVerification(currentUserId, body = body)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Posts to details under the apiv1 base, not the places service, and decodes the body as
     * CurrentUserResponse.
     */
    fun getLocations( onSuccess: (CurrentUserResponse) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.getLocation()?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * For Call<Any>, Gson decodes the JSON into plain maps, lists and primitives, so onSuccess
     * gets an untyped value.
     */
    fun favoriteUser(currentUserId: Int, userId: Int, onSuccess: (Any) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.favoriteUser(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun unfavoriteUser(currentUserId: Int, userId: Int, onSuccess: (Any) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.unfavoriteUser(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun editProfile(currentUserId: Int, request: EditProfileRequest, onSuccess: (SocialLoginResponse.CurrentUser) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.editProfile(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    /**
     * Posts to the same user/{currentUserId} endpoint as editProfile; only the body type differs.
     */
    fun editSearchPreferencesProfile(currentUserId: Int, request: SearchPreferencesProfileRequest, onSuccess: (SocialLoginResponse.CurrentUser) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.searchPreferencesEditProfile(currentUserId, request)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun getPhotoRequests(currentUserId : Int, from : Int) : Call<PhotoRequestsResponse>? {
        val service = provideServiceAddCookies()
        return service?.getPhotoRequests(currentUserId, from)
    }

    fun photoRequestsResponse(currentUserId : Int, userId : Int, request: PhotoRequestsResponseRequest, onSuccess: (Any) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.photoRequestsResponse(currentUserId, userId, request)?.enqueue(generateCallback(onSuccess, onError))!!
    }

    fun givenPrivatePhotoPermissions(currentUserId : Int, from : Int) : Call<GivenPrivatePhotoPermissionsResponse>? {
        val service = provideServiceAddCookies()
        return service?.givenPrivatePhotoPermissions(currentUserId, from)
    }

    fun removePrivatePhotoPermissions(currentUserId : Int, userId : Int, onSuccess: (Any) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        val service = provideServiceAddCookies()
        service?.removePrivatePhotoPermissions(currentUserId, userId)?.enqueue(generateCallback(onSuccess, onError))
    }

    fun privatePhotoPermits(currentUserId : Int, from : Int)  : Call<GivenPrivatePhotoPermissionsResponse>? {
        val service = provideServiceAddCookies()
        return service?.privatePhotoPermits(currentUserId, from)
    }

    /**
     * ExceptionRecognizer.recognize runs first and may throw based on the response. A null body,
     * as Retrofit returns for a 204 or a non-2xx status, then becomes UnknownException. Any
     * Exception, including one thrown by onSuccess itself, goes to onError, or is dropped when
     * onError is null; an Error is not caught.
     */
    internal fun <T> checkResult(response: Response<T>, onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        try {
            ExceptionRecognizer.recognize(response)

            val body = response.body() ?: throw UnknownException()

            onSuccess(body)
        } catch (throwable: Exception){
            onError?.invoke(throwable)
        }
    }

    /**
     * onResponse handles every HTTP status through checkResult. onFailure handles I/O and
     * conversion failures, where no usable response exists, and passes the Throwable straight to
     * onError.
     */
    private fun <T> generateCallback(onSuccess: (T) -> Unit, onError: ((Throwable) -> Unit)? = null): Callback<T> {
        return object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                checkResult(response, onSuccess, onError)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                onError?.invoke(t)
            }
        }
    }
}
