/*
 * A Retrofit interface for the backend's apiv1 endpoints; Api supplies the base URL and client.
 * Paths are relative to that base, {name} segments come from @Path arguments, @Query arguments
 * become URL parameters (null ones are left out), and @Body objects are serialized to JSON by
 * Gson. Kotlin default values apply only when a Kotlin caller omits an argument; Retrofit always
 * sees every parameter. Several methods share a path, such as user/{currentUserId}, and differ
 * only in body or query.
 */
package com.evnera.api

import com.evnera.api.requests.BlockUserRequest
import com.evnera.api.requests.CreateTripRequest
import com.evnera.api.requests.EditProfileRequest
import com.evnera.api.requests.ForgotPasswordRequest
import com.evnera.api.requests.GalleryRequest
import com.evnera.api.requests.LoginRequest
import com.evnera.api.requests.PhotoRequestsResponseRequest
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
import com.evnera.tabs.profile.MyProfileFragment
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface TravelFriendService {
    @POST("auth/register")
    fun register(@Body request: RegistrationRequest): Call<SignUpResponse>

    /**
     * A GET whose three inputs all become query parameters.
     */
    @GET("auth/validate")
    fun userValidate(
        @Query("h") h: String,
        @Query("email") email: String,
        @Query("uid") uid: Long
    ): Call<SignUpResponse>

    @POST("auth/login")
    fun login(@Body request: LoginRequest): Call<LoginResponse>

    @POST("password/remind")
    fun forgotPassword(@Body request: ForgotPasswordRequest): Call<ForgotResponse>

    /**
     * Multipart request. Because type has a default, callers pass the part by name; id 7 posts to
     * user/7/verification?type=photo.
     */
    @Multipart
    @POST("user/{currentUserId}/verification")
    fun sendVerification(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("type") type: String = "photo",
        @Part body: MultipartBody.Part
    ): Call<VerifyResponse>

    /**
     * A null lastMessageId drops the query, giving conversation/7/9/messages.
     */
    @GET("conversation/{currentUserId}/{userId}/messages")
    fun getMessages(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int,
        @Query("lastMessageId") lastMessageId: Int?
    ): Call<MessagesResponse>

    @GET("conversation/{currentUserId}/{userId}")
    fun getConversation(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<ConversationResponse>

    @GET("user/{currentUserId}/verification")
    fun getVerification(@Path(value = "currentUserId") currentUserId: Int): Call<VerifyResponse>

    @GET("private-photo-requests/{currentUserId}")
    fun getPhotoRequests(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("from") from: Int
    ): Call<PhotoRequestsResponse>

    /**
     * A POST whose path holds only the viewed userId, not the current user's id.
     */
    @POST("gallery/profile/{userId}")
    fun getUser(@Path(value = "userId") userId: Int): Call<UserResponse>

    @POST("conversation/{currentUserId}/{userId}/ignore")
    fun ignoreConversation(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<ResponseBody>

    @POST("photos/{currentUserId}/attachment")
    @Multipart
    fun uploadAttachment(
        @Path(value = "currentUserId") currentUserId: Int,
        @Part file: MultipartBody.Part
    ): Call<AttachmentsResponse>

    /**
     * Uses the plural conversations/ prefix, while reads, ignore, read and remove use the singular
     * conversation/.
     */
    @POST("conversations/{currentUserId}/{userId}/send")
    fun sendMessage(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int,
        @Body request: SendMessageRequest
    ): Call<NewMessageResponse>

    /**
     * from is nullable, and a null from is left out of the URL.
     */
    @GET("favorites/{currentUserId}")
    fun favorites(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("from") from: Int?
    ): Call<FavoritesResponse>

    /**
     * If a Kotlin caller passes only the id, this sends trips/get/7?from=0&getAll=1; the null
     * countryCode is dropped.
     */
    @GET("trips/get/{currentUserId}")
    fun trips(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("from") from: Int? = 0,
        @Query("getAll") getAll: Int = 1,
        @Query("countryCode") countryCode: String? = null
    ): Call<TripsResponse>

    /**
     * The path carries no user id.
     */
    @GET("trips/mytrips")
    fun getMyTrips(): Call<MyTripsResponse>

    /**
     * A GET that removes a trip; tripId is a String path segment.
     */
    @GET("trips/remove/{currentUserId}/{tripId}")
    fun removeMyTrip(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "tripId") tripId: String
    ): Call<MyTripsResponse>

    /**
     * Add and remove take the same body type; only the final segment differs.
     */
    @POST("user/{currentUserId}/wants_to_visit/add")
    fun insertWantsToVisit(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: WantsToVisitRequest
    ): Call<MyTripsResponse>

    @POST("user/{currentUserId}/wants_to_visit/remove")
    fun deleteWantsToVisit(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: WantsToVisitRequest
    ): Call<MyTripsResponse>

    @GET("user/{currentUserId}/{userId}/send_private_photo_request")
    fun privatePhotosRequest(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<PrivatePhotosResponse>

    @POST("given_private_photo_permissions/{currentUserId}/{userId}/remove")
    fun removePrivatePhotoPermissions(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<Any>

    /**
     * Returns the same response type as privatePhotoPermits, which reads a different path.
     */
    @GET("given_private_photo_permissions/{currentUserId}")
    fun givenPrivatePhotoPermissions(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("from") from: Int
    ): Call<GivenPrivatePhotoPermissionsResponse>

    @GET("private-photo-permits/{currentUserId}")
    fun privatePhotoPermits(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("from") from: Int
    ): Call<GivenPrivatePhotoPermissionsResponse>

    /**
     * Call<Any> makes Gson return an untyped map, list or primitive.
     */
    @POST("private-photo-requests/{currentUserId}/{userId}/response")
    fun photoRequestsResponse(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int,
        @Body request: PhotoRequestsResponseRequest
    ): Call<Any>

    @Multipart
    @POST("photos/{currentUserId}/upload")
    fun uploadPhoto(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("type") type: String = "photo",
        @Part body: MultipartBody.Part
    ): Call<SocialPhotoUploadResponse>

    @POST("photos/{currentUserId}/{photoId}/set_main")
    fun makePhotoMain(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "photoId") photoId: Int
    ): Call<MyPhotos>

    @POST("photos/{currentUserId}/{photoId}/set_public")
    fun setPublicPhoto(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "photoId") photoId: Int
    ): Call<MySetPrivatePhotoResponse>

    @POST("photos/{currentUserId}/{photoId}/set_private")
    fun setPrivatePhoto(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "photoId") photoId: Int
    ): Call<MySetPrivatePhotoResponse>

    @POST("photos/{currentUserId}/{photoId}/remove")
    fun removePhoto(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "photoId") photoId: Int
    ): Call<MyPhotoDeletedResponse>

    @POST("support")
    fun contactSupport(@Body request: SupportRequest): Call<FavoritesResponse>

    @POST("gallery/gp")
    fun gallery(@Body request: GalleryRequest): Call<GalleryResponse>

    /**
     * The Kotlin parameter unsetNews is sent under the query key unsetNew, defaulting to 0.
     */
    @GET("views/{currentUserId}")
    fun profileVisitors(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("limit") limit: Int,
        @Query("from") from: Int,
        @Query("unsetNew") unsetNews: Int = 0
    ): Call<ProfileVisitorsResponse>

    @GET("user/{currentUserId}/counters")
    fun getCounters(@Path(value = "currentUserId") currentUserId: Int): Call<CountersResponse>

    @POST("conversation/{currentUserId}/{userId}/read")
    fun markConversationAsRead(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<ResponseBody>

    @POST("favorites/{currentUserId}/{userId}/add")
    fun favoriteUser(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<Any>

    /**
     * Shares the ios/ prefix with reportUser; both return a raw ResponseBody that is not parsed.
     */
    @POST("ios/{currentUserId}/hidden")
    fun blockUser(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: BlockUserRequest
    ): Call<ResponseBody>

    @POST("ios/{currentUserId}/report")
    fun reportUser(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: ReportUserRequest
    ): Call<ResponseBody>

    @POST("favorites/{currentUserId}/{userId}/remove")
    fun unfavoriteUser(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<Any>

    @POST("conversation/{currentUserId}/{userId}/remove")
    fun removeConversation(
        @Path(value = "currentUserId") currentUserId: Int,
        @Path(value = "userId") userId: Int
    ): Call<ResponseBody>

    /**
     * Five methods post to user/{currentUserId}: this one, editProfile,
     * searchPreferencesEditProfile and both getCurrentUser overloads. They differ in body, query
     * or decoded type.
     */
    @POST("user/{currentUserId}")
    fun currentUser(@Path(value = "currentUserId") currentUserId: Int): Call<SocialLoginResponse.CurrentUser>

    /**
     * The leading slash makes the path absolute from the host root, so it skips the base path but
     * still resolves to SERVER/apiv1/payments_android/{check}/check. The currentUserId argument
     * fills {check}.
     */
    @POST("/apiv1/payments_android/{check}/check")
    fun paymentsCheck(
        @Path(value = "check") currentUserId: Int,
        @Body request: MyProfileFragment.PaymentRequest
    ): Call<SocialLoginResponse>

    @POST("user/{currentUserId}/remove")
    fun deleteAccount(@Path(value = "currentUserId") currentUserId: Int): Call<DeleteAccountResponse>

    @POST("user/{currentUserId}")
    fun editProfile(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: EditProfileRequest
    ): Call<SocialLoginResponse.CurrentUser>

    @POST("user/{currentUserId}")
    fun searchPreferencesEditProfile(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: SearchPreferencesProfileRequest
    ): Call<SocialLoginResponse.CurrentUser>

    @POST("trips/create/{currentUserId}")
    fun createTrip(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: CreateTripRequest
    ): Call<MyTripsResponse>

    /**
     * A POST with all inputs in the query and no body. type defaults to null, so it is sent only
     * when given.
     */
    @POST("conversations/{currentUserId}")
    fun getConversations(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("type") type: String? = null,
        @Query("search") search: String?,
        @Query("from") from: Int
    ): Call<ConversationsResponse>

    /**
     * The response is decoded as a JSON array of strings.
     */
    @POST("auth/logout")
    fun logout(): Call<List<String>>

    /**
     * network is path-encoded into the final segment, so a '/' in it is escaped rather than adding
     * a segment.
     */
    @POST("auth/{network}")
    fun socialLogin(
        @Path("network") network: String,
        @Body request: SocialLoginRequest
    ): Call<SocialLoginResponse>

    /**
     * This overload always sends addNotifications, default 1. The overload below sends no query,
     * and a Kotlin call with only an id resolves to it because it needs no default argument.
     */
    @POST("user/{currentUserId}")
    fun getCurrentUser(
        @Path(value = "currentUserId") currentUserId: Int,
        @Query("addNotifications") addNotifications: Int = 1
    ): Call<CurrentUserResponse>

    /**
     * The fixed query type=fb is written into the relative URL, which Retrofit allows. The body is
     * JSON, not multipart like uploadPhoto.
     */
    @POST("photos/{currentUserId}/upload?type=fb")
    fun uploadFbPhoto(
        @Path(value = "currentUserId") currentUserId: Int,
        @Body request: UploadFbPhotoRequest
    ): Call<SocialPhotoUploadResponse>

    @POST("user/{currentUserId}")
    fun getCurrentUser(
        @Path(value = "currentUserId") currentUserId: Int,
    ): Call<CurrentUserResponse>

    /**
     * The same endpoint serves both sendToken and sendTokenWithoutCookies; only the client they
     * run on differs.
     */
    @POST("tokens/android")
    fun sendToken(
        @Body request: TokenRequest
    ): Call<TokenResponse>

    /**
     * A POST to details under the apiv1 base with no body or parameters, decoded as
     * CurrentUserResponse.
     */
    @POST("details")
    fun getLocation(
    ): Call<CurrentUserResponse>

}
