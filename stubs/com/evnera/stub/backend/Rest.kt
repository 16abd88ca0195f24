// Stands in for the app's REST backend under /apiv1/ (TravelFriendService): accounts and cookie sessions, the
// user object, gallery, profiles, favorites, trips, visitors, conversations, photos, private-photo permits,
// block/report/support, FCM tokens and the payment check (a billing stand-in: unpaid unless test code sets
// billingPaid). Errors are non-2xx with the body {"error":"<code>","message":"<text>"}.
package com.evnera.stub.backend

import com.google.gson.JsonArray
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONObject
import java.net.InetAddress
import java.net.URI
import java.net.URLEncoder
import java.time.LocalDate
import java.util.UUID

class ApiError(val status: Int, val code: String, override val message: String) : Exception(message)

class Reply(val body: Any, val setCookie: String? = null, val status: Int = 200)

class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: JsonObject,
    val parts: Map<String, Pair<String?, ByteArray>>,
    val session: Account?,
    val sids: List<String>
) {
    lateinit var me: Account
    fun q(name: String) = query[name]?.takeIf { it.isNotEmpty() }
    fun qInt(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
    fun str(name: String) = body[name]?.takeIf { it.isJsonPrimitive }?.asString?.trim()
    fun need(name: String) = str(name)?.ifEmpty { null } ?: throw ApiError(400, "missing-$name", "$name is required")
}

class Rest(private val store: Store, private val realtime: Realtime, private val server: () -> String, private val log: (String) -> Unit) {
    /** Mails the stand-in would send (confirmation links, password reminders), newest last. */
    val outbox = mutableListOf<String>()

    /** The billing stand-in: purchases are unpaid unless test code sets this. */
    @Volatile
    var billingPaid = false

    private val gson = Gson()
    private val sessions = LinkedHashMap<String, Int>()
    private val after = ThreadLocal<MutableList<() -> Unit>>()
    private val pageSize get() = Integer.getInteger("evnera.stub.pageSize", 20)
    private val host get() = server().substringAfter("://")

    private class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Call) -> Any)

    private val routes = mutableListOf<Route>()
    private fun route(method: String, pattern: String, auth: Boolean = true, handler: (Call) -> Any) {
        routes.add(Route(method, pattern.split('/'), auth, handler))
    }

    /** Answers one request; the returned actions (socket emits) run after the store's lock is released. */
    fun handle(method: String, path: String, query: Map<String, String>, bodyText: String,
               parts: Map<String, Pair<String?, ByteArray>>, cookies: List<String>): Pair<Reply, List<() -> Unit>> {
        val actions = mutableListOf<() -> Unit>()
        val reply = synchronized(store) {
            after.set(actions)
            try {
                dispatch(method, path, query, bodyText, parts, cookies)
            } catch (e: ApiError) {
                Reply(mapOf("error" to e.code, "message" to e.message), status = e.status)
            } catch (e: RuntimeException) {
                log("bad request $method $path: $e")
                Reply(mapOf("error" to "bad-request", "message" to "The request could not be read"), status = 400)
            } finally {
                after.remove()
            }
        }
        return reply to actions
    }

    private fun dispatch(method: String, path: String, query: Map<String, String>, bodyText: String,
                         parts: Map<String, Pair<String?, ByteArray>>, cookies: List<String>): Reply {
        val segs = path.split('/')
        val route = routes.firstOrNull { r ->
            r.method == method && r.pattern.size == segs.size &&
                r.pattern.indices.all { r.pattern[it].startsWith("{") || r.pattern[it] == segs[it] }
        } ?: throw ApiError(404, "not-found", "No such endpoint: $method $path")
        val params = route.pattern.indices.filter { route.pattern[it].startsWith("{") }
            .associate { route.pattern[it].trim('{', '}') to segs[it] }
        // The app replays each stored Set-Cookie string as its own Cookie header, attributes included.
        val sids = cookies.flatMap { it.split(';') }.map { it.trim() }
            .filter { it.startsWith("sid=") }.map { it.removePrefix("sid=") }
        val session = sessions.entries.lastOrNull { it.key in sids }?.let { store.active(it.value) }
        val body = runCatching { JsonParser.parseString(bodyText).takeIf { it.isJsonObject }?.asJsonObject }.getOrNull() ?: JsonObject()
        val call = Call(method, params, query, body, parts, session, sids)
        if (route.auth) {
            call.me = session ?: throw ApiError(401, "not-logged-in", "Please log in again")
            call.me.lastSeen = System.currentTimeMillis()
            params["cu"]?.let {
                if (it.toIntOrNull() != call.me.id) throw ApiError(403, "forbidden", "Not allowed for this account")
            }
        }
        val result = route.handler(call)
        return result as? Reply ?: Reply(result)
    }

    private fun later(action: () -> Unit) = after.get().add(action)

    private fun other(c: Call): Account {
        val u = store.active(c.params["u"]?.toIntOrNull())
        if (u == null || u.id == c.me.id || store.blockedBetween(c.me, u)) throw ApiError(404, "user-not-found", "This user is not available")
        return u
    }

    private fun startSession(a: Account): String {
        val sid = UUID.randomUUID().toString().replace("-", "")
        sessions[sid] = a.id
        a.lastSeen = System.currentTimeMillis()
        return "sid=$sid; Path=/; HttpOnly"
    }

    private fun mail(to: String, subject: String, text: String) {
        val m = "To: $to\nSubject: $subject\n\n$text"
        outbox.add(m)
        log("mail ----\n$m\n----")
    }

    private fun <T> page(list: List<T>, from: Int, size: Int = pageSize): Pair<List<T>, Boolean> {
        val start = from.coerceIn(0, list.size)
        val end = minOf(list.size, start + size)
        return list.subList(start, end) to (end < list.size)
    }

    private fun visible(me: Account) = store.accounts.values
        .filter { !it.pending && it.id != me.id && !store.blockedBetween(me, it) }
        .sortedBy { it.id }

    // ---- JSON views of the models (field names of the app's response classes) ----

    private fun fileUrl(file: String) = "$host/files/$file"

    private fun photoJson(p: PhotoRec, owner: Account, viewer: Account?): Map<String, Any?> {
        val access = viewer?.id == owner.id || !p.isPrivate || viewer?.id in owner.granted
        return mapOf(
            "url" to if (access) fileUrl(p.file) else "", "w" to p.w, "h" to p.h, "angle" to 0,
            "coords" to mapOf("x1" to 0, "y1" to 0, "x2" to p.w, "y2" to p.h),
            "isPrivate" to p.isPrivate, "isGivenAccess" to (p.isPrivate && viewer?.id in owner.granted), "isMain" to p.isMain
        )
    }

    private fun photosItem(p: PhotoRec, owner: Account) = mapOf(
        "url" to fileUrl(p.file), "id" to p.id, "photo" to photoJson(p, owner, owner), "isPrivate" to p.isPrivate,
        "actions" to mapOf(
            "makePublic" to p.isPrivate, "makePrivate" to !p.isPrivate,
            "makeMain" to (!p.isMain && !p.isPrivate), "delete" to true
        )
    )

    private fun mainPhoto(a: Account) = a.photos.firstOrNull { it.isMain && !it.isPrivate } ?: a.photos.firstOrNull { !it.isPrivate }

    private fun galleryUser(a: Account, viewer: Account): Map<String, Any?> {
        val main = mainPhoto(a)
        return mapOf(
            "id" to a.id, "name" to a.name, "age" to a.age, "sex" to a.sex,
            "isOnline" to store.isOnline(a, realtime.connectedUsers()), "isHidden" to a.isHidden,
            "isFavorited" to (a.id in viewer.favorites),
            "photo" to main?.let { photoJson(it, a, viewer) }, "photoUrl" to (main?.let { fileUrl(it.file) } ?: "")
        )
    }

    private fun placeJson(placeId: String) = store.places[placeId]?.let {
        mapOf("locationId" to it.placeId, "countryCode" to it.countryCode, "type" to it.types.firstOrNull(), "name" to it.name)
    }

    private fun tripJson(t: Trip) = mapOf(
        "id" to t.id, "location" to (placeJson(t.placeId) ?: mapOf("name" to t.placeId)),
        "date" to mapOf("from" to t.from, "to" to t.to)
    )

    private fun myTrips(a: Account) = mapOf("trips" to a.trips.map { tripJson(it) })

    private fun canChat(a: Account) = a.premium || (a.sex == "female" && a.isVerified)

    private fun currentUser(a: Account) = mapOf(
        "id" to a.id, "name" to a.name, "email" to a.email, "sex" to a.sex, "age" to a.age, "isVerified" to a.isVerified,
        "isBlocked" to a.isBlocked, "isHidden" to a.isHidden, "isOnline" to true, "bday" to a.bday, "aboutMe" to a.aboutMe,
        "nationalityId" to a.nationalityId, "height" to a.height, "weight" to a.weight, "eyes" to a.eyes, "hair" to a.hair,
        "languageIds" to a.languageIds,
        "membership" to mapOf("isPremium" to a.premium, "hasPaidInWeb" to false),
        "additional" to mapOf("rtmToken" to a.rtmToken),
        "galleryFilter" to mapOf(
            "sexList" to (a.filterSex ?: listOf("male", "female")),
            "age" to mapOf("from" to (a.filterAgeFrom ?: 18), "to" to (a.filterAgeTo ?: 99))
        ),
        "wantsVisit" to a.wantsVisit.mapNotNull { placeJson(it) },
        "location" to a.location,
        "photos" to a.photos.sortedByDescending { it.isMain }.map { photosItem(it, a) }
    )

    private fun messageJson(m: Message) = mapOf(
        "id" to m.id, "senderId" to m.senderId, "content" to m.content,
        "attachments" to m.attachments.map { mapOf("id" to it, "imgUrl" to attachmentUrl(it)) },
        "sentAt" to m.sentAt, "isSeen" to m.isSeen
    )

    private fun attachmentUrl(id: Int) = "${server()}/files/{type}/${store.attachments[id]}"

    private fun usersPage(c: Call, users: List<Account>) = page(users, c.qInt("from", 0)).let { (list, more) ->
        mapOf("hasMore" to more, "list" to list.map { mapOf("user" to galleryUser(it, c.me)) })
    }

    // ---- accounts ----

    init {
        route("POST", "auth/register", auth = false) { c ->
            val name = c.need("name")
            val email = c.need("email")
            val password = c.need("password")
            val gender = c.need("gender")
            val bday = c.need("bday")
            if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw ApiError(400, "invalid-email", "Please enter a valid e-mail")
            if (gender !in listOf("male", "female")) throw ApiError(400, "invalid-gender", "Please choose a gender")
            store.byEmail(email)?.let {
                if (!it.pending) throw ApiError(409, "email-taken", "This e-mail is already registered")
                store.accounts.remove(it.id)
            }
            val a = store.newAccount()
            a.pending = true
            a.email = email
            a.name = name
            a.sex = gender
            a.bday = bday
            if (a.age == null) throw ApiError(400, "invalid-bday", "Please enter your birth date").also { store.accounts.remove(a.id) }
            a.passwordHash = store.hash(password, a)
            a.confirmHash = UUID.randomUUID().toString().replace("-", "")
            val link = "${server()}/apiv1/auth/validate?h=${a.confirmHash}&email=${URLEncoder.encode(email, "UTF-8")}&uid=${a.id}"
            mail(email, "Confirm your e-mail", "Welcome, $name! Open this link to confirm your account:\n$link")
            mapOf(
                "auth" to false, "message" to "confirmation-sent", "eventStatus" to "temporary-registration",
                "tmpUser" to mapOf("tmpId" to a.id, "email" to email)
            )
        }
        route("GET", "auth/validate", auth = false) { c ->
            val a = store.accounts[c.q("uid")?.toIntOrNull() ?: -1]
            if (a == null || !a.pending || a.confirmHash != c.q("h") || !a.email.equals(c.q("email"), ignoreCase = true)) {
                throw ApiError(400, "invalid-link", "This confirmation link is not valid")
            }
            a.pending = false
            a.confirmHash = null
            log("account ${a.id} (${a.email}) confirmed")
            Reply(mapOf("auth" to true, "eventStatus" to "login", "user" to currentUser(a)), startSession(a))
        }
        route("POST", "auth/login", auth = false) { c ->
            val a = store.byEmail(c.need("email"))
            val password = c.need("password")
            val hash = a?.let { store.hash(password, it) }
            if (a == null || (hash != a.passwordHash && hash != a.tempPasswordHash)) {
                throw ApiError(401, "wrong-credentials", "Wrong e-mail or password")
            }
            if (a.pending) throw ApiError(403, "not-confirmed", "Please confirm your e-mail first: we sent you a link")
            if (hash == a.tempPasswordHash) a.passwordHash = hash
            a.tempPasswordHash = null
            Reply(mapOf("success" to true, "user" to currentUser(a)), startSession(a))
        }
        route("POST", "auth/logout", auth = false) { c ->
            val ended = c.sids.filter { sessions.remove(it) != null }
            if (ended.isEmpty()) listOf<String>() else listOf("logged-out")
        }
        route("POST", "password/remind", auth = false) { c ->
            val a = store.byEmail(c.need("email"))?.takeIf { !it.pending }
                ?: throw ApiError(404, "unknown-email", "No account uses this e-mail")
            val temp = UUID.randomUUID().toString().take(10)
            a.tempPasswordHash = store.hash(temp, a)
            mail(a.email!!, "Your password", "Log in with this password to set it as your new one: $temp")
            mapOf("message" to "email-sent")
        }
        route("POST", "auth/{network}", auth = false) { c ->
            if (c.params["network"] != "fb") throw ApiError(404, "unknown-network", "Unknown sign-in network")
            // Facebook is a sign-in service: any token is taken as a Facebook identity (same token, same user).
            val token = c.body.entrySet().firstOrNull { it.value.isJsonPrimitive }?.value?.asString?.trim()
                ?.ifEmpty { null } ?: throw ApiError(400, "missing-token", "Facebook sign-in failed")
            val a = store.accounts.values.firstOrNull { it.fbToken == token } ?: store.newAccount().also {
                it.fbToken = token
                log("account ${it.id} created for a Facebook identity")
            }
            Reply(mapOf("user" to currentUser(a)), startSession(a))
        }
        route("POST", "user/{cu}/remove") { c ->
            store.accounts.remove(c.me.id)
            sessions.values.removeAll { it == c.me.id }
            store.accounts.values.forEach {
                it.favorites.remove(c.me.id); it.granted.remove(c.me.id); it.photoRequests.remove(c.me.id); it.visits.remove(c.me.id)
            }
            log("account ${c.me.id} removed")
            mapOf("isDeleted" to true)
        }

        // ---- the user object ----

        route("POST", "user/{cu}") { c -> editUser(c.me, c.body); currentUser(c.me) }
        route("POST", "details") { c -> currentUser(c.me) }
        route("GET", "user/{cu}/counters") { c ->
            val visitors = visible(c.me).map { it.id }.toSet()
            mapOf(
                "unreadViews" to c.me.visits.count { it.value.isNew && it.key in visitors },
                "photoRequests" to c.me.photoRequests.count { it in visitors }
            )
        }
        route("GET", "user/{cu}/verification") { c -> verification(c.me) }
        route("POST", "user/{cu}/verification") { c ->
            val (type, bytes) = c.parts["photo"] ?: throw ApiError(400, "missing-photo", "Please take a selfie")
            if (!c.me.isVerified) {
                c.me.selfie = store.keepFile("selfie", bytes, type)
                log("selfie of ${c.me.id} waits for the reviewer (-Devnera.stub.reviewer=approve|reject)")
            }
            mapOf("isVerified" to c.me.isVerified, "url" to c.me.selfie?.let { "${server()}/files/$it" })
        }
        route("POST", "user/{cu}/wants_to_visit/{op}") { c ->
            val id = c.need("locationId")
            when (c.params["op"]) {
                "add" -> {
                    if (id !in store.places) throw ApiError(400, "unknown-place", "Unknown place")
                    if (id !in c.me.wantsVisit) c.me.wantsVisit.add(id)
                }
                "remove" -> c.me.wantsVisit.remove(id)
                else -> throw ApiError(404, "not-found", "No such endpoint")
            }
            myTrips(c.me)
        }
        route("POST", "tokens/android", auth = false) { c ->
            val token = c.str("token") ?: throw ApiError(400, "missing-token", "token is required")
            c.session?.fcmTokens?.add(token) ?: store.anonymousTokens.add(token)
            mapOf("success" to true)
        }
        route("POST", "payments_android/{cu}/check") { c ->
            val purchases = c.body.getAsJsonArray("list") ?: JsonArray()
            if (purchases.size() == 0) throw ApiError(400, "missing-purchase", "No purchase to check")
            purchases.forEach {
                val json = it.asJsonObject["purchaseOriginalJson"]?.asString
                val product = runCatching { JsonParser.parseString(json).asJsonObject["productId"].asString }.getOrNull()
                    ?: throw ApiError(400, "invalid-purchase", "The purchase could not be read")
                log("payment check of ${c.me.id} for $product: ${if (billingPaid) "paid" else "unpaid"}")
            }
            if (billingPaid) c.me.premium = true
            mapOf("user" to currentUser(c.me))
        }

        // ---- gallery, profiles, visitors, favorites ----

        route("POST", "gallery/gp") { c -> gallery(c) }
        route("POST", "gallery/profile/{u}") { c ->
            // the profile tab shows me my own profile as others see it (no visit counted)
            if (c.params["u"] == c.me.id.toString()) return@route profile(c.me, c.me)
            val u = other(c)
            val visit = u.visits.getOrPut(c.me.id) { Visit(0, 0, true) }
            visit.count++
            visit.at = System.currentTimeMillis() / 1000
            visit.isNew = true
            profile(u, c.me)
        }
        route("GET", "views/{cu}") { c ->
            val visitors = visible(c.me).associateBy { it.id }
            val list = c.me.visits.entries.filter { it.key in visitors }.sortedByDescending { it.value.at }
            val (items, more) = page(list, c.qInt("from", 0), c.qInt("limit", pageSize).coerceAtLeast(1))
            if (c.q("unsetNew") == "1") c.me.visits.values.forEach { it.isNew = false }
            mapOf(
                "views" to items.map { mapOf("viewCount" to it.value.count, "viewedAt" to it.value.at, "user" to galleryUser(visitors[it.key]!!, c.me)) },
                "hasMore" to if (more) 1 else 0
            )
        }
        route("GET", "favorites/{cu}") { c ->
            val visibleIds = visible(c.me).associateBy { it.id }
            val (items, more) = page(c.me.favorites.mapNotNull { visibleIds[it] }, c.qInt("from", 0))
            mapOf("userList" to items.map { mapOf("user" to galleryUser(it, c.me)) }, "hasMore" to if (more) 1 else 0)
        }
        route("POST", "favorites/{cu}/{u}/{op}") { c ->
            val u = other(c)
            when (c.params["op"]) {
                "add" -> c.me.favorites.add(u.id)
                "remove" -> c.me.favorites.remove(u.id)
                else -> throw ApiError(404, "not-found", "No such endpoint")
            }
            mapOf("isFavorited" to (u.id in c.me.favorites))
        }

        // ---- conversations ----

        route("POST", "conversations/{cu}") { c -> conversations(c) }
        route("GET", "conversation/{cu}/{u}") { c ->
            val msgs = store.conversation(c.me.id, other(c).id, false)?.visibleTo(c.me.id).orEmpty()
            mapOf("messages" to msgs.takeLast(30).map { messageJson(it) }, "hasMore" to (msgs.size > 30))
        }
        route("GET", "conversation/{cu}/{u}/messages") { c ->
            val last = c.q("lastMessageId")?.toIntOrNull() ?: Int.MAX_VALUE
            val msgs = store.conversation(c.me.id, other(c).id, false)?.visibleTo(c.me.id).orEmpty().filter { it.id < last }
            mapOf("messages" to msgs.takeLast(30).map { messageJson(it) }, "hasMore" to (msgs.size > 30))
        }
        route("POST", "conversations/{cu}/{u}/send") { c -> send(c) }
        route("POST", "conversation/{cu}/{u}/{op}") { c ->
            val u = other(c)
            val conv = store.conversation(c.me.id, u.id, false) ?: throw ApiError(404, "no-conversation", "No such conversation")
            when (c.params["op"]) {
                "read" -> conv.messages.filter { it.recipientId == c.me.id }.forEach { it.isSeen = true }
                "ignore" -> conv.hiddenFor.add(c.me.id)
                "remove" -> {
                    conv.clearedUpTo[c.me.id] = conv.messages.lastOrNull()?.id ?: 0
                    conv.hiddenFor.add(c.me.id)
                }
                else -> throw ApiError(404, "not-found", "No such endpoint")
            }
            mapOf("success" to true)
        }

        // ---- photos and attachments ----

        route("POST", "photos/{cu}/attachment") { c ->
            val (type, bytes) = c.parts["attachment"] ?: throw ApiError(400, "missing-attachment", "No file sent")
            val id = store.nextId()
            store.attachments[id] = store.keepFile("att", bytes, type)
            mapOf("id" to id, "imgUrl" to attachmentUrl(id))
        }
        route("POST", "photos/{cu}/upload") { c ->
            val file = if (c.q("type") == "fb") fbPhoto(c) else c.parts["photo"]?.let { (type, bytes) -> store.keepFile("photo", bytes, type) }
                ?: throw ApiError(400, "missing-photo", "No photo sent")
            store.addPhoto(c.me, file)
            mapOf("url" to "//$host/files/{type}/$file")
        }
        route("POST", "photos/{cu}/{pid}/{op}") { c ->
            val p = c.me.photos.firstOrNull { it.id == c.params["pid"]?.toIntOrNull() } ?: throw ApiError(404, "no-photo", "No such photo")
            when (c.params["op"]) {
                "set_main" -> { c.me.photos.forEach { it.isMain = false }; p.isMain = true; p.isPrivate = false }
                "set_private", "set_public" -> {
                    p.isPrivate = c.params["op"] == "set_private"
                    if (p.isPrivate && p.isMain) {
                        p.isMain = false
                        c.me.photos.firstOrNull { !it.isPrivate }?.isMain = true
                    }
                    return@route photosItem(p, c.me)
                }
                "remove" -> {
                    c.me.photos.remove(p)
                    if (p.isMain) c.me.photos.firstOrNull { !it.isPrivate }?.isMain = true
                    return@route mapOf("isDeleted" to true)
                }
                else -> throw ApiError(404, "not-found", "No such endpoint")
            }
            mapOf("list" to c.me.photos.map { photoJson(it, c.me, c.me) }, "isPrivatePhotosRequested" to false)
        }

        // ---- private photos ----

        route("GET", "user/{cu}/{u}/send_private_photo_request") { c ->
            val u = other(c)
            if (c.me.id !in u.granted) u.photoRequests.add(c.me.id)
            mapOf("isPrivatePhotosRequested" to true)
        }
        route("GET", "private-photo-requests/{cu}") { c ->
            usersPage(c, c.me.photoRequests.reversed().mapNotNull { id -> visible(c.me).firstOrNull { it.id == id } })
        }
        route("POST", "private-photo-requests/{cu}/{u}/response") { c ->
            val u = other(c)
            if (!c.me.photoRequests.remove(u.id)) throw ApiError(404, "no-request", "No such request")
            when (c.str("action")) {
                "allow" -> c.me.granted.add(u.id)
                "deny" -> Unit
                else -> throw ApiError(400, "invalid-action", "action is allow or deny")
            }
            mapOf("success" to true)
        }
        route("GET", "given_private_photo_permissions/{cu}") { c ->
            usersPage(c, c.me.granted.mapNotNull { id -> visible(c.me).firstOrNull { it.id == id } })
        }
        route("POST", "given_private_photo_permissions/{cu}/{u}/remove") { c ->
            mapOf("success" to c.me.granted.remove(other(c).id))
        }
        route("GET", "private-photo-permits/{cu}") { c -> usersPage(c, visible(c.me).filter { c.me.id in it.granted }) }

        // ---- trips ----

        route("GET", "trips/get/{cu}") { c ->
            val cc = c.q("countryCode")
            val all = visible(c.me).filter { !it.isHidden }.flatMap { u -> u.trips.map { u to it } }
                .filter { (_, t) -> cc == null || store.places[t.placeId]?.countryCode.equals(cc, ignoreCase = true) }
                .sortedBy { it.second.from }
            val (items, more) = page(all, c.qInt("from", 0))
            mapOf("hasMore" to more, "list" to items.map { (u, t) ->
                mapOf("user" to galleryUser(u, c.me), "date" to mapOf("from" to t.from, "to" to t.to), "location" to placeJson(t.placeId))
            })
        }
        route("GET", "trips/mytrips") { c -> myTrips(c.me) }
        route("POST", "trips/create/{cu}") { c ->
            val placeId = c.body.getAsJsonObject("location")?.get("placeId")?.asString
            if (placeId !in store.places) throw ApiError(400, "unknown-place", "Please choose a place from the list")
            val date = c.body.getAsJsonObject("date")
            val from = date?.get("from")?.asString ?: "0000-00-00"
            val to = date?.get("to")?.asString ?: "0000-00-00"
            val days = listOf(from, to).map { d ->
                if (d == "0000-00-00") null else runCatching { LocalDate.parse(d) }.getOrNull()
                    ?: throw ApiError(400, "invalid-date", "Dates are yyyy-MM-dd")
            }
            if (days[0] != null && days[1] != null && days[1]!!.isBefore(days[0])) throw ApiError(400, "invalid-dates", "The trip ends before it starts")
            c.me.trips.add(Trip(store.nextId().toString(), placeId!!, from, to))
            myTrips(c.me)
        }
        route("GET", "trips/remove/{cu}/{trip}") { c ->
            if (!c.me.trips.removeIf { it.id == c.params["trip"] }) throw ApiError(404, "no-trip", "No such trip")
            myTrips(c.me)
        }

        // ---- block, report, support ----

        route("POST", "ios/{cu}/hidden") { c ->
            val u = store.active(c.body["blockUser"]?.asInt) ?: throw ApiError(404, "user-not-found", "This user is not available")
            c.me.blocked.add(u.id)
            c.me.favorites.remove(u.id)
            u.favorites.remove(c.me.id)
            mapOf("success" to true)
        }
        route("POST", "ios/{cu}/report") { c ->
            val u = store.active(c.body["userId"]?.asInt) ?: throw ApiError(404, "user-not-found", "This user is not available")
            store.reports.add("${c.me.id} reports ${u.id}: ${c.str("reason").orEmpty()}")
            log("report: ${store.reports.last()}")
            mapOf("message" to "reported")
        }
        route("POST", "support", auth = false) { c ->
            val text = "from ${c.need("email")} (user ${c.session?.id}): ${c.str("subject").orEmpty()}\n${c.need("message")}"
            store.supportMessages.add(text)
            log("support: $text")
            mapOf("message" to "sent")
        }
    }

    private fun verification(a: Account): Map<String, Any?> {
        if (!a.isVerified && a.selfie != null) {
            when (System.getProperty("evnera.stub.reviewer")) {
                "approve" -> a.isVerified = true
                "reject" -> a.selfie = null
            }
        }
        return mapOf("isVerified" to a.isVerified, "url" to a.selfie?.let { "${server()}/files/$it" })
    }

    private fun editUser(a: Account, body: JsonObject) {
        fun field(key: String) = body[key]?.takeIf { it.isJsonPrimitive }?.asString?.trim()
        body.getAsJsonObject("galleryFilter")?.let { filter ->
            filter.getAsJsonArray("sexList")?.let { sexes -> a.filterSex = sexes.map { it.asString } }
            filter.getAsJsonObject("age")?.let { age ->
                age["from"]?.asInt?.let { a.filterAgeFrom = it }
                age["to"]?.asInt?.let { a.filterAgeTo = it }
            }
        }
        field("name")?.ifEmpty { null }?.let { a.name = it }
        if (body.has("aboutMe")) a.aboutMe = field("aboutMe")?.ifEmpty { null }
        field("height")?.let { h -> Regex("\\d+").find(h)?.value?.toInt()?.let { a.height = it } }
        (field("weight") ?: field("bodyType"))?.let { a.weight = it.ifEmpty { null } }
        field("eyes")?.let { a.eyes = it.ifEmpty { null } }
        field("hair")?.let { a.hair = it.ifEmpty { null } }
        field("bday")?.ifEmpty { null }?.let { a.bday = it }
        body["nationalityId"]?.takeIf { it.isJsonPrimitive }?.let { a.nationalityId = it.asInt }
        body.getAsJsonArray("languageIds")?.let { ids -> a.languageIds = ids.map { it.asInt }.toMutableList() }
        body["isHidden"]?.takeIf { it.isJsonPrimitive }?.let { a.isHidden = it.asBoolean }
        body.getAsJsonObject("location")?.let { loc ->
            val place = store.places[loc.text("locationId")]
            a.location = place?.let { store.locationOf(it) } ?: loc.deepCopy()
        }
    }

    private fun gallery(c: Call): Any {
        val body = c.body
        fun int(key: String) = body[key]?.takeIf { it.isJsonPrimitive }?.asInt
        val ignore = body.getAsJsonArray("ignoreUserIds")?.map { it.asInt }?.toSet().orEmpty()
        val sex = when (c.str("gender")) { "men" -> "male"; "girls" -> "female"; else -> null }
        val ageFrom = int("ageFrom")
        val ageTo = int("ageTo")
        val language = int("language")
        val place = c.str("placeId")?.let { store.places[it] ?: throw ApiError(400, "unknown-place", "Unknown place") }
        val type = c.str("locationType")
        val connected = realtime.connectedUsers()
        val users = visible(c.me).filter { u ->
            !u.isHidden && u.id !in ignore && (sex == null || u.sex == sex) &&
                (ageFrom == null || (u.age ?: -1) >= ageFrom) && (ageTo == null || (u.age ?: Int.MAX_VALUE) <= ageTo) &&
                (language == null || language in u.languageIds) &&
                (place == null || (type != "visits" && store.placeMatches(u.location.text("locationId"), place)) ||
                    (type != "location" && (u.wantsVisit + u.trips.map { it.placeId }).any { store.placeMatches(it, place) }))
        }.sortedWith(compareByDescending<Account> { store.isOnline(it, connected) }.thenByDescending { it.id })
        val (items, more) = page(users, 0)
        return mapOf("hasMore" to more, "users" to items.map { galleryUser(it, c.me) })
    }

    private fun profile(u: Account, viewer: Account): Map<String, Any?> {
        val place = store.places[u.location.text("locationId")]
        val hasConversation = store.conversation(u.id, viewer.id, false)?.messages?.isNotEmpty() == true
        return mapOf(
            "id" to u.id, "name" to u.name, "age" to u.age, "aboutMe" to u.aboutMe, "sex" to u.sex,
            "location" to mapOf(
                "countryCode" to (place?.countryCode ?: u.location.text("countryCode")),
                "fullName" to (place?.description ?: u.location.text("name"))
            ),
            "isFavorited" to (u.id in viewer.favorites),
            "wantsVisit" to u.wantsVisit.mapNotNull { placeJson(it) },
            "trips" to u.trips.map { tripJson(it) },
            "viewLayer" to mapOf(
                "sendMessageCallToAction" to when {
                    !canChat(viewer) && viewer.sex == "female" -> "verify"
                    !canChat(viewer) -> "upgrade"
                    hasConversation -> "conversation"
                    else -> "active"
                }
            ),
            "photos" to mapOf(
                "list" to u.photos.sortedByDescending { it.isMain }.map { photoJson(it, u, viewer) },
                "isPrivatePhotosRequested" to (viewer.id in u.photoRequests)
            )
        )
    }

    private fun conversations(c: Call): Any {
        val search = c.q("search")?.lowercase()
        val rows = store.conversationsOf(c.me.id).mapNotNull { conv ->
            val u = store.active(conv.partnerOf(c.me.id))?.takeIf { !store.blockedBetween(c.me, it) } ?: return@mapNotNull null
            val last = conv.visibleTo(c.me.id).lastOrNull() ?: return@mapNotNull null
            if (c.me.id in conv.hiddenFor) return@mapNotNull null
            if (c.q("type") == "favorites" && u.id !in c.me.favorites) return@mapNotNull null
            if (search != null && search !in u.name.lowercase()) return@mapNotNull null
            Triple(u, conv, last)
        }.sortedByDescending { it.third.id }
        val (items, more) = page(rows, c.qInt("from", 0))
        return mapOf("hasMore" to more, "list" to items.map { (u, conv, last) ->
            mapOf(
                "id" to u.id, "user" to galleryUser(u, c.me), "content" to last.content, "timeAgo" to last.sentAt,
                "isUnread" to conv.visibleTo(c.me.id).any { it.recipientId == c.me.id && !it.isSeen },
                "isFavorited" to (u.id in c.me.favorites), "callToAction" to mapOf("canRead" to canChat(c.me))
            )
        })
    }

    private fun send(c: Call): Any {
        val u = other(c)
        val me = c.me
        if (!canChat(me)) {
            if (me.sex == "female") throw ApiError(403, "verify-required", "Verify your profile to send messages")
            throw ApiError(402, "upgrade-required", "Upgrade to send messages")
        }
        val content = (c.str("content") ?: c.str("message") ?: c.str("text")).orEmpty()
        val ids = (c.body.getAsJsonArray("attachments") ?: c.body.getAsJsonArray("attachmentIds"))?.map { it.asInt }.orEmpty()
        if (ids.any { it !in store.attachments }) throw ApiError(400, "unknown-attachment", "Unknown attachment")
        if (content.isBlank() && ids.isEmpty()) throw ApiError(400, "empty-message", "The message is empty")
        val conv = store.conversation(me.id, u.id, true)!!
        val m = Message(store.nextId(), me.id, u.id, content, ids, System.currentTimeMillis() / 1000, false)
        conv.messages.add(m)
        conv.hiddenFor.clear()
        val json = JSONObject(gson.toJson(messageJson(m)))
        val row = JSONObject(gson.toJson(mapOf("id" to me.id, "user" to galleryUser(me, u), "content" to m.content, "timeAgo" to m.sentAt)))
        later {
            realtime.emit(u.id, "newMessage:${me.id}", "newMessage", json)
            realtime.emit(me.id, "newMessage:${u.id}", "newMessage", json)
            realtime.emit(u.id, "newConversation", "newConversation", row)
        }
        return messageJson(m)
    }

    /** Facebook photos: fetched only from this machine (loopback); elsewhere a plain placeholder stands in. */
    private fun fbPhoto(c: Call): String {
        val url = c.need("url")
        val uri = runCatching { URI(url) }.getOrNull() ?: throw ApiError(400, "invalid-url", "Invalid photo address")
        val local = uri.host?.let { h -> runCatching { InetAddress.getByName(h).isLoopbackAddress }.getOrDefault(false) } == true
        if (!local) {
            log("photo $url not fetched (outside this machine): placeholder kept")
            return store.placeholderPicture("fb-${UUID.randomUUID().toString().take(8)}.png")
        }
        val bytes = runCatching { uri.toURL().readBytes() }.getOrNull() ?: throw ApiError(502, "fetch-failed", "The photo could not be fetched")
        return store.keepFile("fb", bytes, null)
    }
}
