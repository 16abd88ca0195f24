package com.evnera

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.evnera.api.Api
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.databinding.ActivityMainBinding
import com.evnera.helpers.DataController
import com.evnera.helpers.Event
import com.evnera.helpers.PhotoUploadDataCollector
import com.evnera.helpers.ToolbarController
import com.evnera.helpers.ToolbarOption
import com.evnera.onboarding.models.FacebookPhotoSelectionResult
import com.evnera.tabs.adapters.ConversationAdapter
import com.evnera.tabs.conversations.ConversationLastMessageController
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId

/**
 * Hosts the five tabs. Fragments reach the shared state through viewModel and the toolbar
 * through the methods below.
 */
class MainActivity : AppCompatActivity(), PhotoUploadDataCollector, ConversationLastMessageController {

    lateinit var viewModel: MainActivityViewModel
    private lateinit var binding: ActivityMainBinding
    private lateinit var toolbarController: ToolbarController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Api.getInstance().addActivity(this)
        viewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)
        // The tabs read the current user on their first load, so it is set before they are created.
        (intent.getSerializableExtra("CurrentUser") as? SocialLoginResponse.CurrentUser)?.let {
            viewModel.currentUser.value = it
        }
        // the full user, which the counters' socket refresh and the profile screens read
        if (DataController.getInstance().isUserInitialised) viewModel.myUser.value = DataController.getInstance().currentUser
        // 18 is the unset age: only then do the travelers and filters take the user's saved ages.
        viewModel.ageFrom.value = 18
        viewModel.ageTo.value = 18
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        val toolbarView = binding.appBarMain.toolbarView
        setSupportActionBar(toolbarView.toolbar)
        toolbarController = ToolbarController(this, toolbarView.root, toolbarView.toolbar)
        val navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        binding.bottomNavigationView.setupWithNavController(navHost.navController)

        viewModel.openSocket()
        viewModel.currentUser.value?.let { viewModel.getCounters(it.id) }
        // the libraries' init provider does this on a device; here it gives the instance that exists
        FirebaseApp.initializeApp(this)
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { viewModel.sendToken(it.token) }
    }

    override fun onDestroy() {
        viewModel.closeSocket()
        super.onDestroy()
    }

    fun setupNavigationBar(title: String?, vararg toolbarOptions: ToolbarOption) {
        toolbarController.setupNavigationBar(title, *toolbarOptions)
    }

    fun hideToolbar() = toolbarController.hideToolbar()

    fun removeText() = toolbarController.removeText()

    fun showBottomNav() {
        binding.bottomNavigationView.visibility = View.VISIBLE
    }

    fun hideBottomNav() {
        binding.bottomNavigationView.visibility = View.GONE
    }

    fun searchingTravelers(query: String?) = viewModel.getLocationsData(query)

    override fun observeUploadPhotoFromFb(owner: LifecycleOwner, observer: Observer<Event<FacebookPhotoSelectionResult>>) {
        viewModel.observeUploadPhotoFromFb(owner, observer)
    }

    override fun uploadPhotoFromFb(facebookPhotoSelectionResult: FacebookPhotoSelectionResult) {
        viewModel.uploadPhotoFromFb(facebookPhotoSelectionResult)
    }

    // the chat's newest message, handed to the conversations list through the view model
    override fun getLastMessage(): ConversationAdapter.Item? = viewModel.conversationLastMessageControllerImpl.getLastMessage()

    override fun setLastMessage(lastMessage: ConversationAdapter.Item?) =
        viewModel.conversationLastMessageControllerImpl.setLastMessage(lastMessage)
}
