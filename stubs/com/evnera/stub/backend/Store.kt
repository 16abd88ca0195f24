// Stands in for the app's backend database (accounts, photos, trips, conversations, files) and for the places
// list of its places service. Everything lives in memory; seed.json beside this file fills it at start.
package com.evnera.stub.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.time.LocalDate
import java.time.Period
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

fun JsonObject?.text(key: String): String? = this?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

class Place(val placeId: String, val name: String, val description: String, val countryCode: String, val types: List<String>) {
    val isCountry get() = "country" in types
}

class PhotoRec(val id: Int, val file: String, val w: Int, val h: Int, var isPrivate: Boolean, var isMain: Boolean)

class Trip(val id: String, val placeId: String, val from: String, val to: String)

class Visit(var count: Int, var at: Long, var isNew: Boolean)

class Account(val id: Int) {
    var email: String? = null
    var passwordHash: String? = null
    var tempPasswordHash: String? = null
    var pending = false
    var confirmHash: String? = null
    var fbToken: String? = null
    var name = ""
    var sex: String? = null
    /** Kept as a date column keeps it, zero-padded yyyy-MM-dd, whatever form it was sent in. */
    var bday: String? = null
        set(value) { field = value?.let { birthDate(it)?.toString() ?: it } }
    var aboutMe: String? = null
    var nationalityId: Int? = null
    var height: Int? = null
    var weight: String? = null
    var eyes: String? = null
    var hair: String? = null
    var languageIds = mutableListOf<Int>()
    var isHidden = false
    var isVerified = false
    var isBlocked = false
    var selfie: String? = null
    var premium = false
    val rtmToken = UUID.randomUUID().toString()
    var location: JsonObject? = null
    var filterSex: List<String>? = null
    var filterAgeFrom: Int? = null
    var filterAgeTo: Int? = null
    val wantsVisit = mutableListOf<String>()
    val trips = mutableListOf<Trip>()
    val photos = mutableListOf<PhotoRec>()
    val favorites = LinkedHashSet<Int>()
    val blocked = HashSet<Int>()
    val granted = LinkedHashSet<Int>()
    val photoRequests = LinkedHashSet<Int>()
    val visits = LinkedHashMap<Int, Visit>()
    val fcmTokens = mutableListOf<String>()
    var lastSeen = 0L

    val age: Int?
        get() = bday?.let { birthDate(it) }?.let { Period.between(it, LocalDate.now()).years }

    /** A date of y-m-d or d-m-y, with any separators and with or without zero-padding. */
    private fun birthDate(text: String): LocalDate? {
        val p = text.split(Regex("\\D+")).filter { it.isNotEmpty() }.mapNotNull { it.toIntOrNull() }
        if (p.size != 3) return null
        val (y, m, d) = if (p[0] > 31) Triple(p[0], p[1], p[2]) else Triple(p[2], p[1], p[0])
        return runCatching { LocalDate.of(y, m, d) }.getOrNull()
    }
}

class Message(
    val id: Int, val senderId: Int, val recipientId: Int, val content: String,
    val attachments: List<Int>, val sentAt: Long, var isSeen: Boolean
)

class Conversation(val a: Int, val b: Int) {
    val messages = mutableListOf<Message>()
    val hiddenFor = HashSet<Int>()
    val clearedUpTo = HashMap<Int, Int>()
    fun partnerOf(id: Int) = if (id == a) b else a
    fun visibleTo(id: Int) = messages.filter { it.id > (clearedUpTo[id] ?: 0) }
}

class StoredFile(val contentType: String, val bytes: ByteArray)

class Store {
    val places = LinkedHashMap<String, Place>()
    val accounts = ConcurrentHashMap<Int, Account>()
    val conversations = HashMap<String, Conversation>()
    val attachments = HashMap<Int, String>()
    val files = ConcurrentHashMap<String, StoredFile>()
    val reports = mutableListOf<String>()
    val supportMessages = mutableListOf<String>()
    val anonymousTokens = mutableListOf<String>()
    private val ids = AtomicInteger(0)
    private val userIds = AtomicInteger(0)

    fun nextId() = ids.incrementAndGet()

    fun active(id: Int?) = accounts[id ?: -1]?.takeIf { !it.pending }

    fun byEmail(email: String?) = email?.trim()?.ifEmpty { null }?.let { e -> accounts.values.firstOrNull { it.email.equals(e, ignoreCase = true) } }

    fun byRtmToken(token: String?) = accounts.values.firstOrNull { !it.pending && it.rtmToken == token }

    fun newAccount() = Account(userIds.incrementAndGet()).also { accounts[it.id] = it }

    fun hash(password: String, a: Account): String =
        MessageDigest.getInstance("SHA-256").digest("${a.id}:${a.rtmToken}:$password".toByteArray())
            .joinToString("") { "%02x".format(it) }

    fun conversation(x: Int, y: Int, create: Boolean): Conversation? {
        val key = "${minOf(x, y)}-${maxOf(x, y)}"
        return conversations[key] ?: if (create) Conversation(minOf(x, y), maxOf(x, y)).also { conversations[key] = it } else null
    }

    fun conversationsOf(id: Int) = conversations.values.filter { it.a == id || it.b == id }

    /** Either side blocked the other: they no longer see each other anywhere. */
    fun blockedBetween(a: Account, b: Account) = b.id in a.blocked || a.id in b.blocked

    fun isOnline(a: Account, connected: Set<Int>) = a.id in connected || System.currentTimeMillis() - a.lastSeen < 5 * 60_000

    /** A place of the list matches another when it is the same place, or a country holding it. */
    fun placeMatches(placeId: String?, filter: Place): Boolean {
        val p = places[placeId ?: return false] ?: return false
        return p.placeId == filter.placeId || (filter.isCountry && p.countryCode == filter.countryCode)
    }

    fun locationOf(place: Place) = JsonObject().apply {
        addProperty("countryCode", place.countryCode)
        addProperty("name", place.name)
        addProperty("locationId", place.placeId)
        addProperty("type", place.types.firstOrNull())
    }

    /** Keeps an upload under a new name and answers that name. */
    fun keepFile(prefix: String, bytes: ByteArray, contentType: String?): String {
        val ext = if (contentType?.contains("png") == true) "png" else "jpg"
        val name = "$prefix-${UUID.randomUUID().toString().take(8)}.$ext"
        files[name] = StoredFile(contentType ?: "image/jpeg", bytes)
        return name
    }

    fun addPhoto(a: Account, file: String, isPrivate: Boolean = false): PhotoRec {
        val img = files[file]?.let { runCatching { ImageIO.read(ByteArrayInputStream(it.bytes)) }.getOrNull() }
        val photo = PhotoRec(nextId(), file, img?.width ?: 300, img?.height ?: 300, isPrivate, a.photos.none { it.isMain })
        a.photos.add(photo)
        return photo
    }

    /** A plain solid picture, for seed photos and photos that cannot be fetched here. */
    fun placeholderPicture(name: String): String {
        val img = BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = Color.getHSBColor((name.hashCode() and 0xffff) / 65535f, 0.45f, 0.85f)
        g.fillRect(0, 0, 300, 300)
        g.dispose()
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        files[name] = StoredFile("image/png", out.toByteArray())
        return name
    }

    fun loadSeed(text: String) {
        val root = JsonParser.parseString(text).asJsonObject
        root.getAsJsonArray("places").forEach { e ->
            val o = e.asJsonObject
            val place = Place(
                o["placeId"].asString, o["name"].asString, o["description"].asString, o["countryCode"].asString,
                o.getAsJsonArray("types").map { it.asString }
            )
            places[place.placeId] = place
        }
        root.getAsJsonArray("users").forEach { e ->
            val o = e.asJsonObject
            val a = newAccount()
            a.email = o["email"].asString
            a.passwordHash = hash("travel123", a)
            a.name = o["name"].asString
            a.sex = o["sex"]?.asString
            a.bday = o["bday"]?.asString
            a.isVerified = o["isVerified"]?.asBoolean ?: false
            a.aboutMe = o["aboutMe"]?.asString
            a.nationalityId = o["nationalityId"]?.asInt
            a.height = o["height"]?.asInt
            a.weight = o["weight"]?.asString
            a.eyes = o["eyes"]?.asString
            a.hair = o["hair"]?.asString
            o.getAsJsonArray("languageIds")?.forEach { a.languageIds.add(it.asInt) }
            a.location = places[o["location"]?.asString]?.let { locationOf(it) }
            o.getAsJsonArray("wantsVisit")?.forEach { a.wantsVisit.add(it.asString) }
            o.getAsJsonArray("trips")?.forEach {
                val t = it.asJsonObject
                a.trips.add(Trip(nextId().toString(), t["placeId"].asString, t["from"].asString, t["to"].asString))
            }
            o.getAsJsonArray("photos")?.forEach {
                val p = it.asJsonObject
                addPhoto(a, placeholderPicture(p["file"].asString), p["isPrivate"]?.asBoolean ?: false)
            }
        }
    }

    companion object {
        /** seed.json: the file named by -Devnera.stub.seed, else on the class path, else in stubs/ of this checkout. */
        fun seedText(): String {
            System.getProperty("evnera.stub.seed")?.let { return File(it).readText() }
            Store::class.java.getResourceAsStream("seed.json")?.use { return it.readBytes().decodeToString() }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val f = File(dir, "stubs/com/evnera/stub/backend/seed.json")
                if (f.isFile) return f.readText()
                dir = dir.parentFile
            }
            error("seed.json of the backend stand-in not found (set -Devnera.stub.seed)")
        }
    }
}
