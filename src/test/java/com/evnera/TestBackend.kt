package com.evnera

import android.os.Looper
import com.evnera.api.Api
import com.evnera.api.requests.LoginRequest
import com.evnera.api.responses.CurrentUserResponse
import com.evnera.api.responses.LoginResponse
import com.evnera.api.responses.SocialLoginResponse
import com.evnera.stub.backend.BackendStandIn
import android.content.Intent
import com.evnera.helpers.DataController
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in for the tests. Api reads evnera.server once per JVM, so each test gets a new
 * stand-in (seed data only) on the same port.
 */
object TestBackend {
    private var port = 0
    lateinit var server: BackendStandIn

    fun start(): BackendStandIn {
        if (port != 0) server.stop()
        server = BackendStandIn.start(port)
        port = URI(server.url).port
        System.setProperty("evnera.server", server.url)
        Api.getInstance().addActivity(RuntimeEnvironment.getApplication())
        return server
    }

    /** Idles the main looper, where Api's answers arrive, until [value] gives something. */
    fun <T : Any> await(timeoutMillis: Long = 10_000, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing came in time" }
            Thread.sleep(10)
        }
    }

    /** Runs an Api call and gives what reached its onSuccess or its onError. */
    fun call(block: ((Any) -> Unit, (Throwable) -> Unit) -> Unit): Any {
        var result: Any? = null
        block({ result = it }, { result = it })
        return await { result }
    }

    /** Logs a seed user in through Api, as the sign-in screen does: the session cookie is kept. */
    fun login(email: String, password: String = "travel123"): SocialLoginResponse.CurrentUser =
        (call { ok, err -> Api.getInstance().login(LoginRequest(email, password), ok, err) } as LoginResponse).user

    /**
     * Logs a seed user in and opens the main screen as the login screen leaves it: DataController holds the
     * user and the full user, and MainActivity gets the extra "CurrentUser".
     */
    fun launchMain(email: String): ActivityController<MainActivity> {
        val user = login(email)
        DataController.getInstance().socialUser = user
        DataController.getInstance().currentUser =
            call { ok, err -> Api.getInstance().getCurrentUser(user.id, ok, err) } as CurrentUserResponse
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("CurrentUser", user)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }
}
