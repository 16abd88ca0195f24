/*
 * Shows the screen used when there are no users, inflated through data binding, where a single
 * button follows the navigation action toward the travelers destination.
 */
package com.evnera.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.evnera.R
import com.evnera.databinding.FragmentNoUsersBinding

class NoUsersFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment system adds the returned root view itself.
        val binding: FragmentNoUsersBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_no_users,
            container, false
        )

        // The listener looks up the NavController from the tapped view when clicked, so the view
        // must sit inside a navigation host by then.
        binding.membersBtn.setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_noUsersFragment_to_travelersFragment))

        return binding.root
    }

}
