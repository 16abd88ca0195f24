/*
 * Screen where the signed-in user reports the user held in MainActivity's view model, giving a
 * typed reason. Two toolbar holders and a button all call postReport, which shows a progress bar
 * and asks ReportUserViewModel to send the report. The reportUserResponse observer set up in
 * onCreate then hides the bar, shows a toast and goes back. onCreate must assign viewModel before
 * observeReport runs, because the observer is attached to it.
 */
package com.evnera.tabs.userprofile

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.evnera.MainActivity
import com.evnera.R
import com.evnera.api.responses.GalleryResponse
import com.evnera.databinding.FragmentReportUserBinding
import com.evnera.tabs.userprofile.models.ReportUserViewModel

class ReportUserFragment : Fragment() {
    var user: GalleryResponse.User? = null

    private lateinit var viewModel: ReportUserViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentReportUserBinding>(
            inflater,
            R.layout.fragment_report_user,
            container,
            false
        )

        // The reported user is read once, when the view is built, from the activity's shared view
        // model. It stays null when the host is not MainActivity.
        user = (activity as? MainActivity)?.viewModel?.user?.value

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ConstraintLayout>(R.id.toolbarCancelHolder)?.setOnClickListener {
            activity?.onBackPressed()
        }

        // The toolbar report holder and the report button both call postReport, so each submits in
        // the same way.
        requireView().findViewById<ConstraintLayout>(R.id.toolbarReportHolder)?.setOnClickListener {
            postReport()
        }

        requireView().findViewById<AppCompatButton>(R.id.reportUserBtn)
            ?.setOnClickListener {
                postReport()
            }
    }

    private fun postReport() {
        val text = requireView().findViewById<EditText>(R.id.reportReasonEditText)?.text.toString()
        // An empty reason sends nothing and shows no feedback.
        if (text.isNotEmpty()) {
            requireView().findViewById<ProgressBar>(R.id.reportProgressBar)?.visibility = View.VISIBLE

            val currentUserId = (activity as? MainActivity)?.viewModel?.currentUser?.value?.id
            val userId = user?.id

            // Both ids are required. The report targets userId on behalf of currentUserId.
            if (currentUserId != null && userId != null) {
                viewModel.report(
                    reason = requireView().findViewById<EditText>(R.id.reportReasonEditText)?.text.toString(),
                    userId = userId,
                    currentUserId = currentUserId

                )
            }
        }
    }

    /**
     * Tints the field's background drawable with the red colour resource. SRC_ATOP keeps the
     * drawable's shape and recolours only its painted pixels. Nothing happens once the fragment
     * has no context.
     */
    private fun redBorderEditText(editText: EditText) {
        context?.let {
            val red = ContextCompat.getColor(it, R.color.colorRed)
            editText.background.setColorFilter(red, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun blueBorderEditText(editText: EditText) {
        context?.let {
            val blue = ContextCompat.getColor(it, R.color.colorAccent)
            editText.background.setColorFilter(blue, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(ReportUserViewModel::class.java)

        observeReport()
        super.onCreate(savedInstanceState)
    }

    private fun observeReport() {
        // The fragment is the lifecycle owner, so the callback runs only while the fragment is
        // started.
        viewModel.reportUserResponse.observe(this) {
            requireView().findViewById<ProgressBar>(R.id.reportProgressBar)?.visibility = View.GONE

            Toast.makeText(activity, getString(R.string.user_reported), Toast.LENGTH_LONG).show()

            activity?.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.hideBottomNav()
    }

}
