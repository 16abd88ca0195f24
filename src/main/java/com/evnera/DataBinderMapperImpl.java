/*
 * Maps layout ids to binding objects. getDataBinder turns a layout id into a dense internal number
 * from 1 to 57 through INTERNAL_LAYOUT_ID_LOOKUP. It then picks one of two switch helpers by block
 * of fifty, and that helper checks the view's tag before it builds the matching binding class.
 * getLayoutId works the other way, turning a tag string back into a layout id through
 * InnerLayoutIdLookup, and convertBrIdToString reads names from InnerBrLookup. Every table is
 * static and filled once in a static initializer, so instances hold no fields and every instance
 * gives the same answers. collectDependencies adds one more mapper, taken from the androidx base
 * adapters library.
 */
package com.evnera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnera.databinding.ActivityLoginBindingImpl;
import com.evnera.databinding.ActivityMainBindingImpl;
import com.evnera.databinding.ActivityOnboardingBindingImpl;
import com.evnera.databinding.AppBarMainBindingImpl;
import com.evnera.databinding.ContentMainBindingImpl;
import com.evnera.databinding.EmptyGalleryBindingImpl;
import com.evnera.databinding.FragmentAddNewTripBindingImpl;
import com.evnera.databinding.FragmentAddNewTripLocationBindingImpl;
import com.evnera.databinding.FragmentAlbumBindingImpl;
import com.evnera.databinding.FragmentConversationBindingImpl;
import com.evnera.databinding.FragmentConversationsBindingImpl;
import com.evnera.databinding.FragmentFavoritesBindingImpl;
import com.evnera.databinding.FragmentFbPhotosBindingImpl;
import com.evnera.databinding.FragmentFiltersBindingImpl;
import com.evnera.databinding.FragmentForgotPasswordBindingImpl;
import com.evnera.databinding.FragmentFullScreenPhotoBindingImpl;
import com.evnera.databinding.FragmentLanguagesBindingImpl;
import com.evnera.databinding.FragmentLocationBindingImpl;
import com.evnera.databinding.FragmentLoginBindingImpl;
import com.evnera.databinding.FragmentMainBindingImpl;
import com.evnera.databinding.FragmentMyPhotosBindingImpl;
import com.evnera.databinding.FragmentMyProfileBindingImpl;
import com.evnera.databinding.FragmentMyProfileSpokenLanguagesBindingImpl;
import com.evnera.databinding.FragmentNoUsersBindingImpl;
import com.evnera.databinding.FragmentNoUsersTripsBindingImpl;
import com.evnera.databinding.FragmentOnboardingCompleteProfileBindingImpl;
import com.evnera.databinding.FragmentOnboardingDestinationBindingImpl;
import com.evnera.databinding.FragmentOnboardingEmailBindingImpl;
import com.evnera.databinding.FragmentOnboardingLocationBindingImpl;
import com.evnera.databinding.FragmentOnboardingMainBindingImpl;
import com.evnera.databinding.FragmentOnboardingPreferedGenderBindingImpl;
import com.evnera.databinding.FragmentOnboardingUploadPhotoBindingImpl;
import com.evnera.databinding.FragmentPayToChatBindingImpl;
import com.evnera.databinding.FragmentPrivacyBindingImpl;
import com.evnera.databinding.FragmentProfileBindingImpl;
import com.evnera.databinding.FragmentProfileVisitorsBindingImpl;
import com.evnera.databinding.FragmentReportUserBindingImpl;
import com.evnera.databinding.FragmentSearchBindingImpl;
import com.evnera.databinding.FragmentSearchPreferencesBindingImpl;
import com.evnera.databinding.FragmentSettingsBindingImpl;
import com.evnera.databinding.FragmentSignInBindingImpl;
import com.evnera.databinding.FragmentSignUpBindingImpl;
import com.evnera.databinding.FragmentSignUpGenderBindingImpl;
import com.evnera.databinding.FragmentSupportBindingImpl;
import com.evnera.databinding.FragmentTabBindingImpl;
import com.evnera.databinding.FragmentTermsBindingImpl;
import com.evnera.databinding.FragmentTravelersBindingImpl;
import com.evnera.databinding.FragmentTripBindingImpl;
import com.evnera.databinding.FragmentUserProfileBindingImpl;
import com.evnera.databinding.FragmentVerifyBindingImpl;
import com.evnera.databinding.FragmentVerifyWaitingBindingImpl;
import com.evnera.databinding.GivenPhotoPermitsFragmentBindingImpl;
import com.evnera.databinding.PhotoPermitsFragmentBindingImpl;
import com.evnera.databinding.PhotoRequestsFragmentBindingImpl;
import com.evnera.databinding.PhotoRequestsParentFragmentBindingImpl;
import com.evnera.databinding.ToolbarOnboardingBindingImpl;
import com.evnera.databinding.ToolbarViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Unchecked warnings are silenced for the whole class. The class overrides the four lookup methods
 * of DataBinderMapper plus collectDependencies, and each of them reads only the static tables
 * below, so no per-instance setup or call order is needed.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids are dense and start at 1, one per layout in name order up to 57. They must stay
   * above zero because SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * treats 0 as no match. A gap or a reused number would send a layout to the wrong case or to the
   * null return.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYONBOARDING = 3;

  private static final int LAYOUT_APPBARMAIN = 4;

  private static final int LAYOUT_CONTENTMAIN = 5;

  private static final int LAYOUT_EMPTYGALLERY = 6;

  private static final int LAYOUT_FRAGMENTADDNEWTRIP = 7;

  private static final int LAYOUT_FRAGMENTADDNEWTRIPLOCATION = 8;

  private static final int LAYOUT_FRAGMENTALBUM = 9;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 10;

  private static final int LAYOUT_FRAGMENTCONVERSATIONS = 11;

  private static final int LAYOUT_FRAGMENTFAVORITES = 12;

  private static final int LAYOUT_FRAGMENTFBPHOTOS = 13;

  private static final int LAYOUT_FRAGMENTFILTERS = 14;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 15;

  private static final int LAYOUT_FRAGMENTFULLSCREENPHOTO = 16;

  private static final int LAYOUT_FRAGMENTLANGUAGES = 17;

  private static final int LAYOUT_FRAGMENTLOCATION = 18;

  private static final int LAYOUT_FRAGMENTLOGIN = 19;

  private static final int LAYOUT_FRAGMENTMAIN = 20;

  private static final int LAYOUT_FRAGMENTMYPHOTOS = 21;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 22;

  private static final int LAYOUT_FRAGMENTMYPROFILESPOKENLANGUAGES = 23;

  private static final int LAYOUT_FRAGMENTNOUSERS = 24;

  private static final int LAYOUT_FRAGMENTNOUSERSTRIPS = 25;

  private static final int LAYOUT_FRAGMENTONBOARDINGCOMPLETEPROFILE = 26;

  private static final int LAYOUT_FRAGMENTONBOARDINGDESTINATION = 27;

  private static final int LAYOUT_FRAGMENTONBOARDINGEMAIL = 28;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOCATION = 29;

  private static final int LAYOUT_FRAGMENTONBOARDINGMAIN = 30;

  private static final int LAYOUT_FRAGMENTONBOARDINGPREFEREDGENDER = 31;

  private static final int LAYOUT_FRAGMENTONBOARDINGUPLOADPHOTO = 32;

  private static final int LAYOUT_FRAGMENTPAYTOCHAT = 33;

  private static final int LAYOUT_FRAGMENTPRIVACY = 34;

  private static final int LAYOUT_FRAGMENTPROFILE = 35;

  private static final int LAYOUT_FRAGMENTPROFILEVISITORS = 36;

  private static final int LAYOUT_FRAGMENTREPORTUSER = 37;

  private static final int LAYOUT_FRAGMENTSEARCH = 38;

  private static final int LAYOUT_FRAGMENTSEARCHPREFERENCES = 39;

  private static final int LAYOUT_FRAGMENTSETTINGS = 40;

  private static final int LAYOUT_FRAGMENTSIGNIN = 41;

  private static final int LAYOUT_FRAGMENTSIGNUP = 42;

  private static final int LAYOUT_FRAGMENTSIGNUPGENDER = 43;

  private static final int LAYOUT_FRAGMENTSUPPORT = 44;

  private static final int LAYOUT_FRAGMENTTAB = 45;

  private static final int LAYOUT_FRAGMENTTERMS = 46;

  private static final int LAYOUT_FRAGMENTTRAVELERS = 47;

  private static final int LAYOUT_FRAGMENTTRIP = 48;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 49;

  /**
   * Value 50 is the last id in the first block: the formula (id - 1) / 50 gives 49 / 50 = 0, so
   * internalGetViewDataBinding0 serves it.
   */
  private static final int LAYOUT_FRAGMENTVERIFY = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1, so this id and the ones after it are served by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTVERIFYWAITING = 51;

  private static final int LAYOUT_GIVENPHOTOPERMITSFRAGMENT = 52;

  private static final int LAYOUT_PHOTOPERMITSFRAGMENT = 53;

  private static final int LAYOUT_PHOTOREQUESTSFRAGMENT = 54;

  private static final int LAYOUT_PHOTOREQUESTSPARENTFRAGMENT = 55;

  private static final int LAYOUT_TOOLBARONBOARDING = 56;

  /**
   * 57 is the highest id and equals the capacity hints given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. Those hints only size storage. What matters when a layout is added
   * is that its case goes into the helper chosen by (id - 1) / 50.
   */
  private static final int LAYOUT_TOOLBARVIEW = 57;

  /**
   * Translates a layout id, as read from the R.layout fields in the static block, into the
   * internal id used by the switch statements. Keys are sparse resource numbers and values are the
   * dense ids 1 to 57; a lookup for an unknown key yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each put pairs one layout field with its internal constant. This block, the cases in the two
    // helpers and the entries in InnerLayoutIdLookup must all name the same 57 layouts. Otherwise
    // a layout either gets an internal id with no case, which returns null, or a tag with no id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_gallery, LAYOUT_EMPTYGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_trip, LAYOUT_FRAGMENTADDNEWTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_new_trip_location, LAYOUT_FRAGMENTADDNEWTRIPLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversations, LAYOUT_FRAGMENTCONVERSATIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites, LAYOUT_FRAGMENTFAVORITES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fb_photos, LAYOUT_FRAGMENTFBPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filters, LAYOUT_FRAGMENTFILTERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_screen_photo, LAYOUT_FRAGMENTFULLSCREENPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_languages, LAYOUT_FRAGMENTLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_photos, LAYOUT_FRAGMENTMYPHOTOS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile_spoken_languages, LAYOUT_FRAGMENTMYPROFILESPOKENLANGUAGES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_users, LAYOUT_FRAGMENTNOUSERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_users_trips, LAYOUT_FRAGMENTNOUSERSTRIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_complete_profile, LAYOUT_FRAGMENTONBOARDINGCOMPLETEPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_destination, LAYOUT_FRAGMENTONBOARDINGDESTINATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_email, LAYOUT_FRAGMENTONBOARDINGEMAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_location, LAYOUT_FRAGMENTONBOARDINGLOCATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_main, LAYOUT_FRAGMENTONBOARDINGMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_prefered_gender, LAYOUT_FRAGMENTONBOARDINGPREFEREDGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_upload_photo, LAYOUT_FRAGMENTONBOARDINGUPLOADPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pay_to_chat, LAYOUT_FRAGMENTPAYTOCHAT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_visitors, LAYOUT_FRAGMENTPROFILEVISITORS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_user, LAYOUT_FRAGMENTREPORTUSER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_preferences, LAYOUT_FRAGMENTSEARCHPREFERENCES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_in, LAYOUT_FRAGMENTSIGNIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_gender, LAYOUT_FRAGMENTSIGNUPGENDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_support, LAYOUT_FRAGMENTSUPPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms, LAYOUT_FRAGMENTTERMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_travelers, LAYOUT_FRAGMENTTRAVELERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trip, LAYOUT_FRAGMENTTRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify, LAYOUT_FRAGMENTVERIFY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_waiting, LAYOUT_FRAGMENTVERIFYWAITING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.given_photo_permits_fragment, LAYOUT_GIVENPHOTOPERMITSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_permits_fragment, LAYOUT_PHOTOPERMITSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_requests_fragment, LAYOUT_PHOTOREQUESTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.photo_requests_parent_fragment, LAYOUT_PHOTOREQUESTSPARENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_onboarding, LAYOUT_TOOLBARONBOARDING);
        // Last entry: toolbar_view maps to 57, which the block formula sends to
        // internalGetViewDataBinding1.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_view, LAYOUT_TOOLBARVIEW);
  }

  /**
   * Builds the binding for internal ids 1 to 50. Each case compares the view's tag with the single
   * tag string its layout accepts and constructs the matching BindingImpl from the component and
   * the view. Any other tag raises IllegalArgumentException naming the layout and the tag
   * received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The cases cover every id from 1 (LAYOUT_ACTIVITYLOGIN) to 50 (LAYOUT_FRAGMENTVERIFY), so the
    // fall-through return below is reached only for ids outside that range.
    switch(internalId) {
      case  LAYOUT_ACTIVITYLOGIN: {
        // The literal sits on the left of equals, so a null tag compares false instead of throwing
        // NullPointerException; getDataBinder has already rejected null before calling here. Tag
        // strings take the form layout/<layout name>_0, the same keys stored in
        // InnerLayoutIdLookup.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        // Reached when the view carries another layout's tag, for example layout/activity_main_0
        // passed with the activity_login id. The message includes the received tag so the mismatch
        // can be traced.
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYONBOARDING: {
        if ("layout/activity_onboarding_0".equals(tag)) {
          return new ActivityOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
      }
      case  LAYOUT_APPBARMAIN: {
        if ("layout/app_bar_main_0".equals(tag)) {
          return new AppBarMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTMAIN: {
        if ("layout/content_main_0".equals(tag)) {
          return new ContentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
      }
      case  LAYOUT_EMPTYGALLERY: {
        if ("layout/empty_gallery_0".equals(tag)) {
          return new EmptyGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_gallery is invalid. Received: " + tag);
      }
      // The trip-creation layouts take ids 7 and 8 and both stay in this block, since (8 - 1) / 50
      // = 0.
      case  LAYOUT_FRAGMENTADDNEWTRIP: {
        if ("layout/fragment_add_new_trip_0".equals(tag)) {
          return new FragmentAddNewTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDNEWTRIPLOCATION: {
        if ("layout/fragment_add_new_trip_location_0".equals(tag)) {
          return new FragmentAddNewTripLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_new_trip_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUM: {
        if ("layout/fragment_album_0".equals(tag)) {
          return new FragmentAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION: {
        if ("layout/fragment_conversation_0".equals(tag)) {
          return new FragmentConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATIONS: {
        if ("layout/fragment_conversations_0".equals(tag)) {
          return new FragmentConversationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversations is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITES: {
        if ("layout/fragment_favorites_0".equals(tag)) {
          return new FragmentFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFBPHOTOS: {
        if ("layout/fragment_fb_photos_0".equals(tag)) {
          return new FragmentFbPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fb_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILTERS: {
        if ("layout/fragment_filters_0".equals(tag)) {
          return new FragmentFiltersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_filters is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new FragmentForgotPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLSCREENPHOTO: {
        if ("layout/fragment_full_screen_photo_0".equals(tag)) {
          return new FragmentFullScreenPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_screen_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLANGUAGES: {
        if ("layout/fragment_languages_0".equals(tag)) {
          return new FragmentLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCATION: {
        if ("layout/fragment_location_0".equals(tag)) {
          return new FragmentLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPHOTOS: {
        if ("layout/fragment_my_photos_0".equals(tag)) {
          return new FragmentMyPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILE: {
        if ("layout/fragment_my_profile_0".equals(tag)) {
          return new FragmentMyProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPROFILESPOKENLANGUAGES: {
        if ("layout/fragment_my_profile_spoken_languages_0".equals(tag)) {
          return new FragmentMyProfileSpokenLanguagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_profile_spoken_languages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOUSERS: {
        if ("layout/fragment_no_users_0".equals(tag)) {
          return new FragmentNoUsersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_users is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOUSERSTRIPS: {
        if ("layout/fragment_no_users_trips_0".equals(tag)) {
          return new FragmentNoUsersTripsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_users_trips is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGCOMPLETEPROFILE: {
        if ("layout/fragment_onboarding_complete_profile_0".equals(tag)) {
          return new FragmentOnboardingCompleteProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_complete_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGDESTINATION: {
        if ("layout/fragment_onboarding_destination_0".equals(tag)) {
          return new FragmentOnboardingDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGEMAIL: {
        if ("layout/fragment_onboarding_email_0".equals(tag)) {
          return new FragmentOnboardingEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGLOCATION: {
        if ("layout/fragment_onboarding_location_0".equals(tag)) {
          return new FragmentOnboardingLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_location is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGMAIN: {
        if ("layout/fragment_onboarding_main_0".equals(tag)) {
          return new FragmentOnboardingMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGPREFEREDGENDER: {
        if ("layout/fragment_onboarding_prefered_gender_0".equals(tag)) {
          return new FragmentOnboardingPreferedGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_prefered_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTONBOARDINGUPLOADPHOTO: {
        if ("layout/fragment_onboarding_upload_photo_0".equals(tag)) {
          return new FragmentOnboardingUploadPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_onboarding_upload_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYTOCHAT: {
        if ("layout/fragment_pay_to_chat_0".equals(tag)) {
          return new FragmentPayToChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pay_to_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRIVACY: {
        if ("layout/fragment_privacy_0".equals(tag)) {
          return new FragmentPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEVISITORS: {
        if ("layout/fragment_profile_visitors_0".equals(tag)) {
          return new FragmentProfileVisitorsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_visitors is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTUSER: {
        if ("layout/fragment_report_user_0".equals(tag)) {
          return new FragmentReportUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new FragmentSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPREFERENCES: {
        if ("layout/fragment_search_preferences_0".equals(tag)) {
          return new FragmentSearchPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNIN: {
        if ("layout/fragment_sign_in_0".equals(tag)) {
          return new FragmentSignInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_in is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUP: {
        if ("layout/fragment_sign_up_0".equals(tag)) {
          return new FragmentSignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNUPGENDER: {
        if ("layout/fragment_sign_up_gender_0".equals(tag)) {
          return new FragmentSignUpGenderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_up_gender is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUPPORT: {
        if ("layout/fragment_support_0".equals(tag)) {
          return new FragmentSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTAB: {
        if ("layout/fragment_tab_0".equals(tag)) {
          return new FragmentTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTERMS: {
        if ("layout/fragment_terms_0".equals(tag)) {
          return new FragmentTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRAVELERS: {
        if ("layout/fragment_travelers_0".equals(tag)) {
          return new FragmentTravelersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_travelers is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRIP: {
        if ("layout/fragment_trip_0".equals(tag)) {
          return new FragmentTripBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trip is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILE: {
        if ("layout/fragment_user_profile_0".equals(tag)) {
          return new FragmentUserProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVERIFY: {
        if ("layout/fragment_verify_0".equals(tag)) {
          return new FragmentVerifyBindingImpl(component, view);
        }
        // Last case of the first block. A bad tag here gets the same kind of exception as every
        // case above.
        throw new IllegalArgumentException("The tag for fragment_verify is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId lies outside 1 to 50. getDataBinder never sends such an id here
    // because it routes by (id - 1) / 50, but a direct caller would get null rather than an
    // exception.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 57, the second block of fifty, using the same tag
   * check and exception as internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first id of this block: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTVERIFYWAITING: {
        if ("layout/fragment_verify_waiting_0".equals(tag)) {
          return new FragmentVerifyWaitingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_verify_waiting is invalid. Received: " + tag);
      }
      case  LAYOUT_GIVENPHOTOPERMITSFRAGMENT: {
        if ("layout/given_photo_permits_fragment_0".equals(tag)) {
          return new GivenPhotoPermitsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for given_photo_permits_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOPERMITSFRAGMENT: {
        if ("layout/photo_permits_fragment_0".equals(tag)) {
          return new PhotoPermitsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_permits_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOREQUESTSFRAGMENT: {
        if ("layout/photo_requests_fragment_0".equals(tag)) {
          return new PhotoRequestsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_requests_fragment is invalid. Received: " + tag);
      }
      // Each case builds a new binding object on every call; nothing here caches bindings between
      // calls.
      case  LAYOUT_PHOTOREQUESTSPARENTFRAGMENT: {
        if ("layout/photo_requests_parent_fragment_0".equals(tag)) {
          return new PhotoRequestsParentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_requests_parent_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARONBOARDING: {
        if ("layout/toolbar_onboarding_0".equals(tag)) {
          return new ToolbarOnboardingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_onboarding is invalid. Received: " + tag);
      }
      // Id 57, the top of the range: (57 - 1) / 50 = 1 keeps it in this helper. Ids from 58 to 100
      // would also route here if more layouts were added.
      case  LAYOUT_TOOLBARVIEW: {
        if ("layout/toolbar_view_0".equals(tag)) {
          return new ToolbarViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_view is invalid. Received: " + tag);
      }
    }
    // Ids outside 51 to 57 match no case and give null.
    return null;
  }

  /**
   * Resolves the binding for a single root view. The layout id is first translated to an internal
   * id; an unknown layout yields 0, and the method then returns null without touching the view.
   * For a known layout the view must carry a tag, which the chosen helper checks against the
   * layout's expected tag string before it builds the binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when layoutId was never put, which is why internal ids start at
    // 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive ids count. 0 marks a layout this mapper does not hold, and the table stores no
    // negative ids.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the helper compares the same object that the null
      // check saw.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a null tag fails here with RuntimeException before any helper runs.
        // An unknown layout id with an untagged view returns null instead.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split over helper methods in blocks of 50
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 takes internal ids 1 to 50. For LAYOUT_FRAGMENTVERIFY, (50 - 1) / 50 = 49 / 50 =
        // 0 with integer division.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 takes ids 51 to 57: for LAYOUT_FRAGMENTVERIFYWAITING (51 - 1) / 50 = 1, and for
        // LAYOUT_TOOLBARVIEW 56 / 50 = 1. No other block exists, so an id of 101 or above would
        // skip the switch and return null.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null means this mapper holds no binding for layoutId.
    return null;
  }

  /**
   * Multi-root variant. None of the 57 layouts here is built from an array of views. After an
   * empty-input check, and a tag check on the first view for a known layout, the method returns
   * null in every case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout whose first view has no tag gets a RuntimeException with the same message
        // as the single-view method.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks: turns a tag string such as layout/fragment_trip_0 into the layout
   * id stored for it, or 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before the map is consulted.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that nested class's static initializer,
    // so the 57 string entries are built only when a lookup by tag first happens.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing: unboxing a missing entry would throw
    // NullPointerException. Unknown tags therefore map to 0, the same value that marks an unknown
    // layout elsewhere in this class.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding property id. Only id 0 is present and gives "_all"; any
   * other id gets null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult alongside this one. A new instance of the base adapters
   * library mapper is created on each call, and the list is sized for that single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding property names by id, filled on first use of sKeys. It holds a single entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is bound to "_all", and no other property ids are registered in this table.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId, with one entry per layout handled by getDataBinder.
   * Its keys are the same literals the helper switches test with equals.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Each key ends in _0 and must match its case's tag literal character for character, or
      // getLayoutId and getDataBinder would disagree about that layout.
      sKeys.put("layout/activity_login_0", com.evnera.R.layout.activity_login);
          sKeys.put("layout/activity_main_0", com.evnera.R.layout.activity_main);
          sKeys.put("layout/activity_onboarding_0", com.evnera.R.layout.activity_onboarding);
          sKeys.put("layout/app_bar_main_0", com.evnera.R.layout.app_bar_main);
          sKeys.put("layout/content_main_0", com.evnera.R.layout.content_main);
          sKeys.put("layout/empty_gallery_0", com.evnera.R.layout.empty_gallery);
          sKeys.put("layout/fragment_add_new_trip_0", com.evnera.R.layout.fragment_add_new_trip);
          sKeys.put("layout/fragment_add_new_trip_location_0", com.evnera.R.layout.fragment_add_new_trip_location);
          sKeys.put("layout/fragment_album_0", com.evnera.R.layout.fragment_album);
          sKeys.put("layout/fragment_conversation_0", com.evnera.R.layout.fragment_conversation);
          sKeys.put("layout/fragment_conversations_0", com.evnera.R.layout.fragment_conversations);
          sKeys.put("layout/fragment_favorites_0", com.evnera.R.layout.fragment_favorites);
          sKeys.put("layout/fragment_fb_photos_0", com.evnera.R.layout.fragment_fb_photos);
          sKeys.put("layout/fragment_filters_0", com.evnera.R.layout.fragment_filters);
          sKeys.put("layout/fragment_forgot_password_0", com.evnera.R.layout.fragment_forgot_password);
          sKeys.put("layout/fragment_full_screen_photo_0", com.evnera.R.layout.fragment_full_screen_photo);
          sKeys.put("layout/fragment_languages_0", com.evnera.R.layout.fragment_languages);
          sKeys.put("layout/fragment_location_0", com.evnera.R.layout.fragment_location);
          sKeys.put("layout/fragment_login_0", com.evnera.R.layout.fragment_login);
          sKeys.put("layout/fragment_main_0", com.evnera.R.layout.fragment_main);
          sKeys.put("layout/fragment_my_photos_0", com.evnera.R.layout.fragment_my_photos);
          sKeys.put("layout/fragment_my_profile_0", com.evnera.R.layout.fragment_my_profile);
          sKeys.put("layout/fragment_my_profile_spoken_languages_0", com.evnera.R.layout.fragment_my_profile_spoken_languages);
          sKeys.put("layout/fragment_no_users_0", com.evnera.R.layout.fragment_no_users);
          sKeys.put("layout/fragment_no_users_trips_0", com.evnera.R.layout.fragment_no_users_trips);
          sKeys.put("layout/fragment_onboarding_complete_profile_0", com.evnera.R.layout.fragment_onboarding_complete_profile);
          sKeys.put("layout/fragment_onboarding_destination_0", com.evnera.R.layout.fragment_onboarding_destination);
          sKeys.put("layout/fragment_onboarding_email_0", com.evnera.R.layout.fragment_onboarding_email);
          sKeys.put("layout/fragment_onboarding_location_0", com.evnera.R.layout.fragment_onboarding_location);
          sKeys.put("layout/fragment_onboarding_main_0", com.evnera.R.layout.fragment_onboarding_main);
          sKeys.put("layout/fragment_onboarding_prefered_gender_0", com.evnera.R.layout.fragment_onboarding_prefered_gender);
          sKeys.put("layout/fragment_onboarding_upload_photo_0", com.evnera.R.layout.fragment_onboarding_upload_photo);
          sKeys.put("layout/fragment_pay_to_chat_0", com.evnera.R.layout.fragment_pay_to_chat);
          sKeys.put("layout/fragment_privacy_0", com.evnera.R.layout.fragment_privacy);
          sKeys.put("layout/fragment_profile_0", com.evnera.R.layout.fragment_profile);
          sKeys.put("layout/fragment_profile_visitors_0", com.evnera.R.layout.fragment_profile_visitors);
          sKeys.put("layout/fragment_report_user_0", com.evnera.R.layout.fragment_report_user);
          sKeys.put("layout/fragment_search_0", com.evnera.R.layout.fragment_search);
          sKeys.put("layout/fragment_search_preferences_0", com.evnera.R.layout.fragment_search_preferences);
          sKeys.put("layout/fragment_settings_0", com.evnera.R.layout.fragment_settings);
          sKeys.put("layout/fragment_sign_in_0", com.evnera.R.layout.fragment_sign_in);
          sKeys.put("layout/fragment_sign_up_0", com.evnera.R.layout.fragment_sign_up);
          sKeys.put("layout/fragment_sign_up_gender_0", com.evnera.R.layout.fragment_sign_up_gender);
          sKeys.put("layout/fragment_support_0", com.evnera.R.layout.fragment_support);
          sKeys.put("layout/fragment_tab_0", com.evnera.R.layout.fragment_tab);
          sKeys.put("layout/fragment_terms_0", com.evnera.R.layout.fragment_terms);
          sKeys.put("layout/fragment_travelers_0", com.evnera.R.layout.fragment_travelers);
          sKeys.put("layout/fragment_trip_0", com.evnera.R.layout.fragment_trip);
          sKeys.put("layout/fragment_user_profile_0", com.evnera.R.layout.fragment_user_profile);
          // fragment_verify is the last layout in the first block of fifty in getDataBinder. That
          // split does not apply here, because this map is keyed by string.
          sKeys.put("layout/fragment_verify_0", com.evnera.R.layout.fragment_verify);
          sKeys.put("layout/fragment_verify_waiting_0", com.evnera.R.layout.fragment_verify_waiting);
          sKeys.put("layout/given_photo_permits_fragment_0", com.evnera.R.layout.given_photo_permits_fragment);
          sKeys.put("layout/photo_permits_fragment_0", com.evnera.R.layout.photo_permits_fragment);
          sKeys.put("layout/photo_requests_fragment_0", com.evnera.R.layout.photo_requests_fragment);
          sKeys.put("layout/photo_requests_parent_fragment_0", com.evnera.R.layout.photo_requests_parent_fragment);
          sKeys.put("layout/toolbar_onboarding_0", com.evnera.R.layout.toolbar_onboarding);
          // Final entry, matching the LAYOUT_TOOLBARVIEW case in internalGetViewDataBinding1.
          sKeys.put("layout/toolbar_view_0", com.evnera.R.layout.toolbar_view);
    }
  }
}
