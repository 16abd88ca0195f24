/*
 * Collects a place and a start and end date for a new trip, then asks a view model to create it.
 * The place and both dates live in MainActivity's shared view model, not in this fragment, so they
 * outlast the trip to the location picker and back. The fragment reads them whenever its view is
 * built and writes each date as it is picked. Save checks all three, builds a CreateTripRequest
 * and passes it to AddNewTripViewModel.addNewTrip. Two event streams answer: an error message
 * resource, shown in an alert, or success, which clears the shared values and goes back.
 */
package com.evnera.tabs.trips

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.requests.CreateTripRequest
import com.evnera.api.responses.TripsResponse
import com.evnera.databinding.FragmentAddNewTripBinding
import com.evnera.tabs.trips.models.AddNewTripViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddNewTripFragment : Fragment() {

    companion object {
        const val TAG = "AddNewTripFragment"
    }

    /**
     * Assigned in onCreateView, so any use before the view is built throws.
     */
    lateinit var binding: FragmentAddNewTripBinding

    private lateinit var viewModel: AddNewTripViewModel

    /**
     * One Calendar serves both pickers, so either dialog opens on the last date chosen in either
     * one, or on today if none was chosen.
     */
    val myCalendar: Calendar = Calendar.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_new_trip, container, false)

        // The place picked on the next screen is stored in the shared model and reaches this
        // screen through dataBind when the view is built again.
        binding.locationPickerConstraintLayout.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_addNewTripFragment_to_addNewTripLocationFragment)
        )

        hideKeyboard(binding.root)

        // Scoped to this fragment, so this model is lost when the fragment goes; that is why the
        // draft fields sit on the activity's model instead.
        viewModel = ViewModelProviders.of(this).get(AddNewTripViewModel::class.java)

        dataBind()

        observeData()

        // Both observers are tied to viewLifecycleOwner, so they are dropped with the view and
        // added again each time onCreateView runs.
        observeTripCreated()

        return binding.root
    }

    private fun observeData() {
        // The alert is built only when eventNotHandled yields a value, which is a string resource
        // id passed to getString.
        viewModel.errorMessageId.observe(viewLifecycleOwner) { event ->
            event.eventNotHandled?.let { data ->
                val builder: AlertDialog.Builder? = activity?.let { AlertDialog.Builder(it) }
                builder?.setTitle(getString(R.string.attention_alert_dialog))
                builder?.setMessage(getString(data))
                builder?.setCancelable(true)
                builder?.setNeutralButton(
                    android.R.string.ok,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.cancel()
                    })
                val alertDialog: AlertDialog? = builder?.create()
                // The buttons are restyled in the show listener because the dialog's buttons can
                // be fetched only once it is shown.
                alertDialog?.setOnShowListener { arg0: DialogInterface? ->
                    val button =
                        alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
                    button.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    button.setBackgroundResource(R.color.transparent)
                    val buttonNegative =
                        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    buttonNegative.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorPrimary
                        )
                    )
                    buttonNegative.setBackgroundResource(R.color.transparent)
                }
                alertDialog?.show()
            }
        }
    }

    private fun dataBind() {
        // The label keeps its layout text until a place with a description has been picked.
        if ((activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value?.description != null) {
            binding.locationTextView?.text =
                (activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value?.description
        }
        // the dates picked before leaving for the place picker show again
        binding.dateFromPickTextView?.text = (activity as? MainActivity)?.viewModel?.tripFrom?.value
        binding.dateToPickerTextView?.text = (activity as? MainActivity)?.viewModel?.tripTo?.value

        // The two listeners differ only in the flag passed to updateLabel, which picks the shared
        // field and label to fill. DatePickerDialog's zero-based month matches Calendar.MONTH, so
        // it is stored unchanged.
        val dateFromPicker = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel(true)
        }

        val dateToPicker = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            myCalendar.set(Calendar.YEAR, year)
            myCalendar.set(Calendar.MONTH, monthOfYear)
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel(false)
        }

        binding.dateFromPickerConstraintLayout?.setOnClickListener {
            // activity!! throws if the fragment is detached when the row is tapped.
            DatePickerDialog(
                activity!!, dateFromPicker, myCalendar
                    .get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        binding.dateToPickerConstraintLayout?.setOnClickListener {
            DatePickerDialog(
                activity!!, dateToPicker, myCalendar
                    .get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

        // Cancel clears all three draft values before leaving, so the next visit starts with empty
        // fields.
        binding.toolbarCancelHolder?.setOnClickListener {
            (activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value = null
            (activity as? MainActivity)?.viewModel?.tripFrom?.value = null
            (activity as? MainActivity)?.viewModel?.tripTo?.value = null
            activity?.onBackPressed()
        }

        binding.toolbarSaveHolder?.setOnClickListener {
            createTrip()
        }
    }

    /**
     * Runs on save and sends only when the place description and both dates are set. Otherwise it
     * shows a toast and does nothing more. The place id itself is not checked here.
     */
    fun createTrip() {
        if ((activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value?.description != null
            && (activity as? MainActivity)?.viewModel?.tripFrom?.value != null
            && (activity as? MainActivity)?.viewModel?.tripTo?.value != null
        ) {
            val createTripLocation = CreateTripRequest.Location(
                (activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value?.placeId ?: ""
            )

            val createTripDate = TripsResponse.Date(
                (activity as? MainActivity)?.viewModel?.tripFrom?.value ?: "",
                (activity as? MainActivity)?.viewModel?.tripTo?.value ?: ""
            )
            val createTripRequest = CreateTripRequest(
                createTripLocation,
                createTripDate
            )
            // Falls back to 0 when no current user is loaded.
            val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id ?: 0
            viewModel.addNewTrip(currentUserId, createTripRequest)
        } else {
            Toast.makeText(
                activity,
                "Please fill all fields! ", Toast.LENGTH_LONG
            ).show()
        }
    }


    private fun observeTripCreated() {
        viewModel.tripCreated.observe(viewLifecycleOwner, { event ->
            event.eventNotHandled?.let { result ->
                if (result) {
                    // the next trip starts empty, as after cancel: no old dates are sent unseen
                    (activity as? MainActivity)?.viewModel?.tripsFilterPlace?.value = null
                    (activity as? MainActivity)?.viewModel?.tripFrom?.value = null
                    (activity as? MainActivity)?.viewModel?.tripTo?.value = null
                    Toast.makeText(
                        activity,
                        "Trip created!", Toast.LENGTH_LONG
                    ).show()
                    activity?.onBackPressed()
                }
            }
        })
    }

    /**
     * Formats myCalendar as yyyy-MM-dd with Locale.US, so the digits stay ASCII on any device
     * locale. For example, year Y, monthOfYear 2, day 5 becomes Y-03-05. The same string goes to
     * the shared field and to the label, so what the user sees is what createTrip sends.
     */
    private fun updateLabel(from: Boolean) {
        val myFormat = "yyyy-MM-dd"
        val dateFormat = SimpleDateFormat(myFormat, Locale.US)
        // Only the shared field and label for the chosen end are written, and the other date is
        // left as it was.
        if (from) {
            (activity as? MainActivity)?.viewModel?.tripFrom?.let {
                it.value = dateFormat.format(
                    myCalendar.time
                )
            }
            binding.dateFromPickTextView?.text = dateFormat.format(
                myCalendar.time
            )
        } else {
            (activity as? MainActivity)?.viewModel?.tripTo?.let {
                it.value = dateFormat.format(
                    myCalendar.time
                )
            }
            binding.dateToPickerTextView?.text = dateFormat.format(
                myCalendar.time
            )
        }
    }

    private fun hideKeyboard(view: View) {
        val inputMethodManager: InputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flags value 0 requests no special hiding behaviour.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()

        // Fullscreen is cleared on every resume, so returning from another screen shows the status
        // bar again. The activity toolbar is hidden because this layout has its own cancel and
        // save holders.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        (activity as? MainActivity)?.hideToolbar()
    }
}
