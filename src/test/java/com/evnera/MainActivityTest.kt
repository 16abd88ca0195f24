package com.evnera

import android.content.Intent
import com.evnera.TestBackend.await
import com.evnera.tabs.MainScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Issue 7: the main screen (M1) and the push service (F1). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private var screen: MainScreen? = null

    @Before
    fun start() {
        TestBackend.start()
    }

    @After
    fun stop() {
        // Only the test that opens a screen sets this field, so the other test leaves nothing to
        // close.
        screen?.close()
    }

    @Test
    fun fiveTabsSwitchAndTheUserIsRefreshed() {
        val screen = MainScreen("anna@seed.example").also { screen = it }
        assertEquals(R.id.travelersFragment, screen.destination)
        // Anna has no favourites: that tab shows the no-users screen
        val shown = mapOf(R.id.tripFragment to R.id.tripFragment, R.id.favoritesFragment to R.id.noUsersFragment,
            R.id.conversationsFragment to R.id.conversationsFragment, R.id.profileFragment to R.id.profileFragment,
            R.id.travelersFragment to R.id.travelersFragment)
        for ((tab, destination) in shown) {
            screen.tab(tab)
            // Navigation does not finish immediately, so each tab waits for its destination; await
            // fails after its ten-second default.
            await { screen.destination.takeIf { it == destination } }
        }
        val viewModel = screen.activity.viewModel
        assertEquals(1, viewModel.myUser.value?.id)
        await { viewModel.countersResponse.value }
        // takeIf turns the membership check into a value or null, because await keeps looping
        // until its block gives something non-null.
        await { 1.takeIf { it in TestBackend.server.realtime.connectedUsers() } }
        // the push token of this install is registered for Anna
        await { TestBackend.server.store.accounts[1]!!.fcmTokens.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun newTokenReachesTheBackendAndAMessageTheService() {
        TestBackend.login("tom@seed.example")
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-of-tom")
        await { TestBackend.server.store.accounts[2]!!.fcmTokens.takeIf { "token-of-tom" in it } }

        // a data message comes to the library's receiver as FCM sends it; the system starts the service it names
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("from", "100000000000")
            .putExtra("google.message_id", "0:1").putExtra("greeting", "hello"))
        val start = await { shadowOf(app).nextStartedService }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, start).create().startCommand(0, 1)
        await { ShadowLog.getLogsForTag("MyFirebaseMsgService").firstOrNull { "greeting=hello" in it.msg } }
    }
}
