/*
 * Runs the onboarding step where a signed-in user completes their profile. onCreateView inflates
 * the layout and takes the social user from DataController, and onViewCreated then loads that user
 * through a fragment-scoped view model and observes it. The observer fills the fields, giving
 * priority to the nationality and language choices held by the host OnboardingActivity's shared
 * view model, which the navigated-to picker screens also use. Dialog pickers for height, body
 * type, eye colour and hair write into both currentUser and the matching text view. Continue
 * builds an EditProfileRequest from what is on screen, and the dataSent event either hides the
 * progress bar or opens MainActivity.
 */
package com.evnera.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import com.evnera.BasicFragment
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.requests.EditProfileRequest
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.FragmentOnboardingCompleteProfileBinding
import com.evnera.helpers.Constants
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.LoggerLocal
import com.evnera.onboarding.models.OnboardingCompleteFragmentViewModel

/**
 * State is split across three places: the fields below, the text views, and the activity's view
 * model. saveProfileData reads mostly the text views, so a picker choice only reaches the request
 * through what it wrote on screen.
 */
class OnboardingCompleteProfileFragment : BasicFragment() {

    /**
     * Assigned in onCreateView; the lateinit makes any earlier access throw.
     */
    private lateinit var binding: FragmentOnboardingCompleteProfileBinding
    /**
     * Assigned at the start of onViewCreated, which must happen before observeUserData or
     * saveProfileData touch it.
     */
    lateinit var viewModel: OnboardingCompleteFragmentViewModel
    var currentUser: SocialLoginResponse.CurrentUser? = null
    /**
     * These three fields hold the raw stored values, not the capitalised display text. The
     * observer seeds them and the pickers update them, and they are read only to preselect the
     * current entry when a picker opens.
     */
    private var bodyType : String? = null
    private var eyesColor : String? = null
    private var hair : String? = null

    companion object{
        const val TAG : String = "CompleteProfileFragment"
    }

    /*
    ON CREATE VIEW
     */

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_onboarding_complete_profile,
                container,
                false
        )
        // Captured here so that onViewCreated can read its id; a null user makes the load below
        // use id 0.
        currentUser = DataController.getInstance().socialUser
        return binding.root
    }

    /*
    FILL USER DATA
     */

    private fun observeUserData(){
        // Bound to viewLifecycleOwner, so each time a new view is created this observer is
        // registered again and stops with that view. It runs on every myUser emission.
        viewModel.myUser.observe(viewLifecycleOwner,  Observer { myUser ->
            binding.aboutMeEditText?.setText(myUser?.aboutMe)
            // This becomes null when there is no context or no nationalityId. It is overwritten
            // further down whenever the activity's view model holds a chosen nationality.
            binding.nationalityTextView?.text = context?.resources?.let {
                currentUser?.nationalityId?.let { nationalityId ->
                    Constants.getNationality(it,
                            nationalityId
                    )?.name
                }
            }
            //load languages to field
            if((activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value != null){
                // Language ids already chosen in the activity's view model win over the ids stored
                // on the user. The names follow catalogue order, not selection order: with
                // selected ids [5, 2] and catalogue ids 1, 2, 3, 5, the entry for id 2 is listed
                // first. Ids absent from the catalogue are dropped.
                val languages = Constants.getLanguages(resources)
                var languagesIds: MutableList<Int> = mutableListOf()
                var languagesNames : MutableList<String> = mutableListOf()
                languages?.let { languagesNotNull ->
                    for (language in languagesNotNull){
                        (activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value?.forEach {languageId ->
                            if(language.id == languageId.toInt()){
                                languagesNames.add(language.name)
                                languagesIds.add(language.id)
                            }
                        } ?: continue
                    }
                }
                // This replaces the user's ids with only those the catalogue recognised.
                myUser?.languageIds = languagesIds
                // The list prints as "[English, French]", and removing the brackets leaves
                // "English, French".
                binding.spokenLanguagesTextView?.text = languagesNames.toString().replace("[", "").replace(
                    "]",
                    ""
                )
            } else {
                // Nothing has been chosen in this session yet, so the user's stored ids are used.
                // They are also pushed into the activity's view model, which is the source
                // saveProfileData reads.
                if(myUser?.languageIds != null){
                    val languages = Constants.getLanguages(resources)
                    var languagesIds: ArrayList<Int> = arrayListOf()
                    var languagesNames : MutableList<String> = mutableListOf()
                    languages?.let { languagesNotNull ->
                        for (language in languagesNotNull){
                            // Each stored id must convert with toInt to be compared against the
                            // catalogue ids.
                            myUser.languageIds.forEach {languageId ->
                                if(language.id == languageId.toInt()){
                                    languagesNames.add(language.name)
                                    languagesIds.add(language.id)
                                }
                            }
                        }
                    }
                    (activity as? OnboardingActivity)?.viewModel?.setMyLanguagesIds(languagesIds)
                    myUser.languageIds = languagesIds
                    binding.spokenLanguagesTextView?.text = languagesNames.toString().replace("[", "").replace(
                        "]",
                        ""
                    )
                }


            }
            //load language names to field
            if((activity as? OnboardingActivity)?.viewModel?.myLanguagesNames?.value != null){
                // When the activity holds names, they replace the text built above. This is the
                // same view that binding.spokenLanguagesTextView refers to.
                requireView().findViewById<AppCompatTextView>(R.id.spokenLanguagesTextView)?.text = (activity as? OnboardingActivity)?.viewModel?.myLanguagesNames?.value?.toString()?.replace("[", "")?.replace("]", "")
            }
            //load nationality to field
            if((activity as? OnboardingActivity)?.viewModel?.myNationality?.value?.name != null){
                // A nationality picked on the nationalities screen replaces the one from the user,
                // and its id is copied into currentUser.
                binding.nationalityTextView?.text = (activity as? OnboardingActivity)?.viewModel?.myNationality?.value?.name
                currentUser?.nationalityId = (activity as? OnboardingActivity)?.viewModel?.myNationality?.value?.id
            }
            // A height of 0 is treated as unset and leaves the field untouched; 180 shows as "180
            // cm".
            if(myUser?.height != null && !(myUser?.height == 0)){
                binding.heightTextView?.text = (myUser?.height?.toString()) + " cm"
            }
            if(myUser?.eyes != null){
                // The raw value is kept so that the eyes picker can preselect it.
                eyesColor = myUser.eyes
                binding.eyesTextView?.text = myUser.eyes
            }
            if(myUser?.hair != null){
                hair = myUser.hair
                binding.hairTextView?.text = myUser.hair
            }
            if(myUser?.weight != null){
                bodyType = myUser.weight
                // Only the display is capitalised; bodyType keeps the raw string.
                binding.bodyTypeTextView?.text = myUser.weight?.capitalize()
            }
        })
    }


    /*
    ON VIEW CREATED
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up ViewModel
        viewModel = ViewModelProviders.of(this).get(OnboardingCompleteFragmentViewModel::class.java)

        // Load user data
        viewModel.getMyUserData(currentUser?.id ?: 0)

        // Observe results data
        observeUserData()

        // Get new Languages from picker
        observeLanguages()

        // Wait for send
        observeProfileDataSent()

        // Set up pickers triggers
        requireView().findViewById<ConstraintLayout>(R.id.nationalityConstraintLayout)?.setOnClickListener {
            // The chosen nationality comes back through the activity's view model and is read the
            // next time the myUser observer runs.
            view.findNavController().navigate(R.id.action_onboardingCompleteProfileFragment_to_completeNationalitiesFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.spokenLanguagesConstraintLayout)?.setOnClickListener {
            view.findNavController().navigate(R.id.action_onboardingCompleteProfileFragment_to_completeLanguagesSelectableFragment)
        }

        requireView().findViewById<ConstraintLayout>(R.id.heightConstraintLayout)?.setOnClickListener {
            // The picker is seeded from currentUser's height, not from the text on screen. A null
            // height leaves the picker at its default position.
            setNumberPicker(currentUser?.height)
        }

        requireView().findViewById<ConstraintLayout>(R.id.bodyTypeConstraintLayout)?.setOnClickListener {
            setBodyTypePicker()
        }

        requireView().findViewById<ConstraintLayout>(R.id.eyesConstraintLayout)?.setOnClickListener {
            setEyesPicker()
        }

        requireView().findViewById<ConstraintLayout>(R.id.hairConstraintLayout)?.setOnClickListener {
            setHairPicker()
        }

        // Save data'n move
        requireView().findViewById<AppCompatButton>(R.id.onboardingCompleteProfileContinueBtn)?.setOnClickListener {
            // Hidden again by observeProfileDataSent, on either result.
            requireView().findViewById<ProgressBar>(R.id.completeProgressBar)?.visibility = VISIBLE
            // The progress bar is shown before the call, so it stays up until dataSent delivers a
            // non-null result.
            saveProfileData()
        }

    }

    /*
    PICKERS
     */

    private fun setNumberPicker(currentHeight : Int?){
        // The builder is null when the fragment has no activity; every later builder call is then
        // skipped and no dialog appears.
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }
        val inflater = layoutInflater
        // A null parent means the root layout params of number_picker are not applied, which is
        // common for dialog content.
        val dialogLayout = inflater.inflate(R.layout.number_picker, null)

        builder?.setTitle(getString(R.string.number_picker_title_height))
        builder?.setView(dialogLayout)
        val numberPicker = dialogLayout.findViewById<NumberPicker>(R.id.dialog_number_picker)

        // The range comes from Constants.getHeight and supplies the picker's upper and lower
        // bounds.
        val heightRange = activity?.resources?.let { Constants.getHeight(it) }

        heightRange?.let {
            numberPicker.maxValue = it.upper
        }

        heightRange?.let {
            numberPicker.minValue = it.lower
        }

        currentHeight?.let {
            // The current height is preselected only when one exists.
            numberPicker?.value = it
        }

        numberPicker.wrapSelectorWheel = false

        builder?.setPositiveButton(getString(R.string.done))
        { _, _ ->
            currentUser?.height = numberPicker.value
            requireView().findViewById<AppCompatTextView>(R.id.heightTextView)?.text = "${numberPicker.value} cm"
        }

        val dialog = builder?.create()

        dialog?.show()

    }

    private fun setBodyTypePicker(){
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.number_picker, null)

        builder?.setTitle(getString(R.string.number_picker_title_body))
        builder?.setView(dialogLayout)
        val numberPicker = dialogLayout.findViewById<NumberPicker>(R.id.dialog_number_picker)

        // Each picker value is an index into this list: value 2 selects bodyTypes[2].
        val bodyTypes = activity?.resources?.let { Constants.getBodyTypes(it) }

        numberPicker.minValue = 0

        bodyTypes?.let {
            numberPicker.maxValue = bodyTypes.size - 1
        }

        if(!bodyType.isNullOrEmpty()){
            // Fixed names map to indices 0–4, so these must line up with the order of
            // Constants.getBodyTypes. The match is case-sensitive, and a value that matches none
            // of the names leaves the picker at index 0.
            when(bodyType){
                "Slim" -> numberPicker.value = 0
                "Athletic" -> numberPicker.value = 1
                "Average" -> numberPicker.value = 2
                "Curvy" -> numberPicker.value = 3
                "Heavy" -> numberPicker.value = 4
            }
        }

        // displayedValues needs at least maxValue − minValue + 1 entries, and the list size
        // satisfies that exactly.
        bodyTypes?.toTypedArray()?.let { numberPicker.displayedValues = it }

        numberPicker.wrapSelectorWheel = true

        builder?.setPositiveButton(getString(R.string.done))
        { _, _ ->
            currentUser?.weight = bodyTypes?.get(numberPicker.value)
            bodyType = bodyTypes?.get(numberPicker.value)
            requireView().findViewById<AppCompatTextView>(R.id.bodyTypeTextView)?.text = bodyTypes?.get(numberPicker.value)?.capitalize()
        }

        val dialog = builder?.create()

        dialog?.show()

    }

    private fun setEyesPicker(){
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.number_picker, null)

        builder?.setTitle(getString(R.string.number_picker_title_eyes))
        builder?.setView(dialogLayout)
        val numberPicker = dialogLayout.findViewById<NumberPicker>(R.id.dialog_number_picker)

        // The same index scheme applies as for body types, with 0 to size−1 mapped onto
        // Constants.getEyes.
        val eyeColors = activity?.resources?.let { Constants.getEyes(it) }

        numberPicker.minValue = 0

        eyeColors?.let {
            numberPicker.maxValue = eyeColors.size - 1
        }

        eyeColors?.toTypedArray()?.let { numberPicker.displayedValues = it }

        numberPicker.wrapSelectorWheel = true

        if(!eyesColor.isNullOrEmpty()){
            // These indices 0–6 assume the order of Constants.getEyes. Here the value is set after
            // displayedValues, whereas the body-type picker sets it before.
            when(eyesColor){
                "Brown" -> numberPicker.value = 0
                "Blue" -> numberPicker.value = 1
                "Green" -> numberPicker.value = 2
                "Hazel" -> numberPicker.value = 3
                "Gray" -> numberPicker.value = 4
                "Amber" -> numberPicker.value = 5
                "Other" -> numberPicker.value = 6
            }
        }

        builder?.setPositiveButton(getString(R.string.done))
        { _, _ ->
            currentUser?.eyes = eyeColors?.get(numberPicker.value)
            // This keeps the raw entry so that reopening the picker preselects it.
            eyesColor = eyeColors?.get(numberPicker.value)
            requireView().findViewById<AppCompatTextView>(R.id.eyesTextView)?.text = eyeColors?.get(numberPicker.value)?.capitalize()
        }

        val dialog = builder?.create()

        dialog?.show()

    }

    private fun setHairPicker(){
        val builder = activity?.let {
            AlertDialog.Builder(it)
        }
        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.number_picker, null)

        builder?.setTitle(getString(R.string.number_picker_title_hair))
        builder?.setView(dialogLayout)
        val numberPicker = dialogLayout.findViewById<NumberPicker>(R.id.dialog_number_picker)

        // Hair uses the same scheme with Constants.getHairs; note that its spelling "Grey" differs
        // from the eyes list's "Gray".
        val hairColors = activity?.resources?.let { Constants.getHairs(it) }

        numberPicker.minValue = 0

        hairColors?.let {
            numberPicker.maxValue = hairColors.size - 1
        }

        hairColors?.toTypedArray()?.let { numberPicker.displayedValues = it }

        numberPicker.wrapSelectorWheel = true

        if(!hair.isNullOrEmpty()){
            // These indices 0–6 must match the order of Constants.getHairs; unmatched values stay
            // at 0.
            when(hair){
                "Blond" -> numberPicker.value = 0
                "Brown" -> numberPicker.value = 1
                "Black" -> numberPicker.value = 2
                "Red" -> numberPicker.value = 3
                "Auburn" -> numberPicker.value = 4
                "Grey" -> numberPicker.value = 5
                "Other" -> numberPicker.value = 6
            }
        }

        builder?.setPositiveButton(getString(R.string.done))
        { _, _ ->
            currentUser?.hair = hairColors?.get(numberPicker.value)
            // As with the other pickers, both the local field and currentUser take the raw entry.
            hair = hairColors?.get(numberPicker.value)
            requireView().findViewById<AppCompatTextView>(R.id.hairTextView)?.text = hairColors?.get(numberPicker.value)?.capitalize()
        }

        val dialog = builder?.create()

        dialog?.show()

    }

    /*
    LANGUAGES
     */

    private fun observeLanguages(){
        (activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.observe(viewLifecycleOwner,  Observer { myLanguages ->
            LoggerLocal.e(TAG, "$myLanguages")
        })
    }

    /*
    SEND PROFILE
     */

    private fun observeProfileDataSent(){
        // A null result is ignored entirely. Any non-null result hides the progress bar, and only
        // true starts MainActivity.
        viewModel.dataSent.observe(viewLifecycleOwner, Observer { event: Event<Boolean> ->
            val result = event.eventNotHandled
            // Either result hides the progress bar; navigation happens only on a true result, so a
            // false one leaves the screen to try again.
            if(result!=null) requireView().findViewById<ProgressBar>(R.id.completeProgressBar)?.visibility = GONE
            if(result!=null && result){
                val intent = Intent(activity as Context, MainActivity::class.java)
                // The activity is opened with the DataController's social user under the key
                // "CurrentUser".
                intent.putExtra("CurrentUser", DataController.getInstance().socialUser)
                startActivity(intent)
            }
        })
    }

    private fun saveProfileData(){
        // Additional user data is requested with the same id before the save is sent, using 0 when
        // currentUser or its id is missing.
        viewModel.getAfterCompleteUserData(currentUser?.id ?: 0)
        // The field values are taken from the screen. Height is sent as its display text, for
        // example "175 cm", and body type, eyes and hair as their capitalised text. Because of the
        // trailing toString, a null hair text becomes the string "null". Nationality and languages
        // come from the activity's view model.
        val profileData : EditProfileRequest = EditProfileRequest(
                requireView().findViewById<AppCompatEditText>(R.id.aboutMeEditText)?.text?.toString(),
                null,
                requireView().findViewById<AppCompatTextView>(R.id.heightTextView)?.text?.toString(),
                requireView().findViewById<AppCompatTextView>(R.id.bodyTypeTextView)?.text?.toString(),
                requireView().findViewById<AppCompatTextView>(R.id.eyesTextView)?.text?.toString(),
                requireView().findViewById<AppCompatTextView>(R.id.hairTextView)?.text?.toString().toString(),
                null,
                (activity as? OnboardingActivity)?.viewModel?.myNationality?.value?.id,
                (activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value,
                null,
                null
        )
        // The edits are mirrored into currentUser. Height and weight are not copied here because
        // the pickers already set them.
        currentUser?.aboutMe = requireView().findViewById<AppCompatEditText>(R.id.aboutMeEditText)?.text.toString()
        currentUser?.eyes = requireView().findViewById<AppCompatTextView>(R.id.eyesTextView)?.text.toString()
        currentUser?.hair = requireView().findViewById<AppCompatTextView>(R.id.hairTextView)?.text.toString()
        // Stored language ids are replaced only when the activity has a selection.
        if((activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value !=null){
            currentUser?.languageIds = (activity as? OnboardingActivity)?.viewModel?.myLanguagesIds?.value
        }
        // Without an id on currentUser nothing is sent.
        currentUser?.id?.let { viewModel.saveProfileData(it, profileData) }
    }

    /*
    INTERNAL CLASSES
     */

    class Location(val countryCode: String?, var name : String?, var locationId : String? = "", var type : String? = "")

}
