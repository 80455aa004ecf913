// Stands in for the shop's API server (the prod API host can't be had): what it keeps in memory
// (customers, OTP sessions, carts, wishlists, addresses, orders, reviews, loyalty points, referrals)
// and the work it does on them.
package stubs.server

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

class CustomerRecord(
    val id: Long,
    var phone: String? = null,
    var email: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var password: String? = null,
    var points: Int = 0,
    val referralCode: String = "REF$id",
    var referredBy: Long? = null,
    var upi: String? = null,
    var restoreId: String? = null
)

class CartLine(val productId: Long, val variantId: Long, var quantity: Int, var collectionId: Long? = null) {
    /** A gift card's recipient, from the add's product_options_giftcard. */
    var recipientName: String? = null
    var recipientEmail: String? = null
}

class CartState {
    val lines = LinkedHashMap<Long, CartLine>()
    var coupon: String? = null
    /** The variant chosen as the gift with purchase, if any. */
    var gift: Long? = null
    fun count(): Int = lines.values.sumOf { it.quantity }
}

class AddressRecord(
    val id: Long, var isDefault: Boolean, var firstName: String?, var lastName: String?, var address1: String?,
    var address2: String?, var city: String?, var province: String?, var zip: String?, var phone: String?
)

class OrderLine(val productId: Long, val variantId: Long, val title: String?, val variantTitle: String?,
                val quantity: Int, val price: Double, val image: String?, val handle: String?)

class OrderRecord(
    val id: Long, val number: Long, val customerKey: String, val email: String?, val createdAt: String,
    val gateway: String, var financialStatus: String, var status: String, val lines: List<OrderLine>,
    val totals: Totals, val coupon: String?, val address: AddressRecord?, val pointsEarned: Int
)

class ReviewRecord(val id: String, val productId: Long, val customerKey: String, var rating: Int, var title: String?,
                   var description: String?, var variantIds: List<Long>, val firstName: String?, val lastName: String?,
                   val createdAt: String, var images: List<String>)

class Totals(val subtotal: Double, val discount: Double, val shipping: Double, val total: Double, val coupon: String?)

/** A failure the app is told about: statusId 0 (fail) or 2 (cart quantity out of range). */
class ShopException(val statusId: Int, message: String) : Exception(message)

class Shop(val catalogue: Catalogue) {

    private val ids = AtomicLong(5000)
    val customers = LinkedHashMap<Long, CustomerRecord>()
    /** Security token -> customer id. */
    val tokens = HashMap<String, Long>()
    val refreshTokens = HashMap<String, Long>()
    /** Phone -> the last OTP sent to it. */
    val otps = HashMap<String, String>()
    /** Carts, wishlists, recently viewed and searches are keyed by "c<customer id>" or "d<device id>". */
    val carts = HashMap<String, CartState>()
    val wishlists = HashMap<String, LinkedHashMap<Long, Long?>>()
    val recentlyViewed = HashMap<String, ArrayList<Long>>()
    val searches = HashMap<String, ArrayList<String>>()
    val addresses = HashMap<Long, ArrayList<AddressRecord>>()
    val orders = LinkedHashMap<Long, OrderRecord>()
    val reviews = ArrayList<ReviewRecord>()
    val notifyRequests = ArrayList<Pair<Long, String>>()
    val pushTokens = HashMap<String, String>()
    /** Referral mappings: referred key -> referrer customer id. */
    val referrals = LinkedHashMap<String, Long>()
    /** Saved payment cards (tokens) per customer id. */
    val savedCards = HashMap<Long, ArrayList<com.app.sugarcosmetics.entity.razorpay.Items>>()

    fun nextId(): Long = ids.incrementAndGet()

    // The shop opens with the catalogue's written reviews and their photos.
    init {
        for ((id, r) in catalogue.reviews) {
            review(id, "catalogue-${nextId()}", r.get("rating").asInt, r.get("title")?.asString, r.get("description")?.asString,
                emptyList(), null, r.get("first_name")?.asString, null, r.getAsJsonArray("images").map { it.asString })
        }
    }

    // ---- customers and sign-in ----

    /** Sends (prints) a 4-digit code for a phone; verifyOtp accepts the last one printed. */
    fun sendOtp(phone: String): String {
        val code = String.format("%04d", Random.nextInt(10000))
        otps[phone] = code
        println("[api-server] OTP for $phone: $code")
        return code
    }

    fun verifyOtp(phone: String?, otp: String?): Boolean =
        phone != null && otp != null && otps[phone] == otp

    fun customerByPhone(phone: String): CustomerRecord? = customers.values.firstOrNull { it.phone == phone }

    fun createCustomer(phone: String? = null, email: String? = null): CustomerRecord {
        val c = CustomerRecord(nextId(), phone = phone, email = email)
        c.points = catalogue.signupPoints
        customers[c.id] = c
        return c
    }

    /** Signs a customer in: a new token pair, and the guest device's cart and wishlist merged in. */
    fun signIn(c: CustomerRecord, deviceId: String?): Pair<String, String> {
        val token = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        tokens[token] = c.id
        refreshTokens[refresh] = c.id
        if (deviceId != null) mergeGuest("d$deviceId", "c${c.id}")
        return token to refresh
    }

    fun signOut(token: String?) {
        tokens.remove(token)
    }

    private fun mergeGuest(from: String, to: String) {
        carts.remove(from)?.let { guest ->
            val cart = cart(to)
            for (line in guest.lines.values) {
                val have = cart.lines[line.variantId]
                if (have == null) cart.lines[line.variantId] = line
                else have.quantity = minOf(have.quantity + line.quantity, limitFor(line.variantId))
            }
            if (cart.coupon == null) cart.coupon = guest.coupon
        }
        wishlists.remove(from)?.let { wishlist(to).putAll(it) }
    }

    // ---- cart ----

    fun cart(key: String): CartState = carts.getOrPut(key) { CartState() }

    private fun limitFor(variantId: Long): Int {
        val stock = catalogue.variant(variantId)?.second?.inventory_quantity ?: 0
        return minOf(stock, catalogue.perItemLimit)
    }

    /** Adds quantity of a variant; refuses unknown or sold-out variants and quantities past the limits. */
    fun addToCart(key: String, productId: Long?, variantId: Long?, quantity: Int, collectionId: Long?): CartState {
        val (p, v) = findVariant(productId, variantId)
        val stock = v.inventory_quantity ?: 0
        if (stock <= 0 && v.dispatch_date.isNullOrEmpty()) throw ShopException(0, "${p.title} is out of stock")
        val cart = cart(key)
        val line = cart.lines[v.id!!]
        val want = (line?.quantity ?: 0) + quantity
        checkLimits(p, v, want)
        if (line == null) cart.lines[v.id!!] = CartLine(p.id!!.toLong(), v.id!!, want, collectionId)
        else line.quantity = want
        return cart
    }

    /** Sets a line's quantity; 0 or less removes it. */
    fun updateCart(key: String, productId: Long?, variantId: Long?, quantity: Int): CartState {
        val (p, v) = findVariant(productId, variantId)
        val cart = cart(key)
        if (quantity <= 0) {
            cart.lines.remove(v.id)
            return cart
        }
        val line = cart.lines[v.id!!] ?: throw ShopException(0, "${p.title} is not in your bag")
        checkLimits(p, v, quantity)
        line.quantity = quantity
        return cart
    }

    fun removeFromCart(key: String, productId: Long?, variantId: Long?): CartState {
        val cart = cart(key)
        val vid = variantId ?: cart.lines.values.firstOrNull { it.productId == productId }?.variantId
        if (vid == null || cart.lines.remove(vid) == null) throw ShopException(0, "That item is not in your bag")
        return cart
    }

    /** Removes the sold-out lines (or the given variants) and returns them. */
    fun removeOutOfStock(key: String, variantIds: List<Long>?): List<CartLine> {
        val cart = cart(key)
        val gone = cart.lines.values.filter {
            if (variantIds.isNullOrEmpty()) (catalogue.variant(it.variantId)?.second?.inventory_quantity ?: 0) < it.quantity
            else it.variantId in variantIds
        }
        gone.forEach { cart.lines.remove(it.variantId) }
        return gone
    }

    private fun checkLimits(p: Product, v: Variants, want: Int) {
        val stock = v.inventory_quantity ?: 0
        if (want > catalogue.perItemLimit)
            throw ShopException(2, "You can add only ${catalogue.perItemLimit} of ${p.title} to your bag")
        // A pre-order (a variant with a dispatch date) is not bound by the stock on hand.
        if (want > stock && v.dispatch_date.isNullOrEmpty()) throw ShopException(2, "Only $stock of ${p.title} ${v.title ?: ""} left".trim())
    }

    private fun findVariant(productId: Long?, variantId: Long?): Pair<Product, Variants> {
        catalogue.variant(variantId)?.let { return it }
        val p = catalogue.product(productId) ?: throw ShopException(0, "Product not found")
        val v = p.variants?.singleOrNull() ?: throw ShopException(0, "Choose a shade of ${p.title}")
        return p to v
    }

    fun applyCoupon(key: String, code: String?): CartState {
        val cart = cart(key)
        val coupon = code?.trim()?.uppercase()?.let { catalogue.coupons[it] }
            ?: throw ShopException(0, "Invalid coupon code")
        if (cart.lines.isEmpty()) throw ShopException(0, "Your bag is empty")
        val subtotal = subtotal(cart)
        if (subtotal < coupon.minSubtotal)
            throw ShopException(0, "Add items worth Rs. ${money(coupon.minSubtotal - subtotal)} more to use ${coupon.code}")
        cart.coupon = coupon.code
        return cart
    }

    /** The gift products the bag qualifies for: none below the offer's minimum. */
    fun giftOffers(cart: CartState): List<Long> =
        if (cart.lines.isNotEmpty() && subtotal(cart) >= catalogue.gwpMinSubtotal) catalogue.gwpProductIds else emptyList()

    /** The chosen gift, while the bag still qualifies for it. */
    fun gift(cart: CartState): Long? = cart.gift?.takeIf { catalogue.variant(it)?.first?.id?.toLong() in giftOffers(cart) }

    fun applyGift(key: String, variantId: Long?): CartState {
        val cart = cart(key)
        val offers = giftOffers(cart)
        if (offers.isEmpty())
            throw ShopException(0, "Add items worth Rs. ${money(catalogue.gwpMinSubtotal - subtotal(cart))} more to get a free gift")
        val product = variantId?.let { catalogue.variant(it) }?.first
        if (product?.id?.toLong() !in offers) throw ShopException(0, "That gift is not part of the offer")
        cart.gift = variantId
        return cart
    }

    fun subtotal(cart: CartState): Double = cart.lines.values.sumOf {
        (catalogue.variant(it.variantId)?.second?.price ?: 0.0) * it.quantity
    }

    /** Subtotal, coupon discount (dropped when no longer valid), shipping and total. */
    fun totals(cart: CartState): Totals {
        val subtotal = subtotal(cart)
        val coupon = cart.coupon?.let { catalogue.coupons[it] }?.takeIf { subtotal >= it.minSubtotal && subtotal > 0 }
        val discount = when (coupon?.type) {
            "percent" -> Math.round(subtotal * coupon.value) / 100.0
            "flat" -> minOf(coupon.value, subtotal)
            else -> 0.0
        }
        val afterDiscount = subtotal - discount
        val shipping = if (cart.lines.isEmpty() || afterDiscount >= catalogue.freeShippingAbove) 0.0 else catalogue.shippingFee
        return Totals(subtotal, discount, shipping, afterDiscount + shipping, coupon?.code)
    }

    // ---- wishlist ----

    /** Wished product id -> variant id (null: any). */
    fun wishlist(key: String): LinkedHashMap<Long, Long?> = wishlists.getOrPut(key) { LinkedHashMap() }

    fun isWishlisted(key: String, productId: Long?): Boolean = productId != null && wishlist(key).containsKey(productId)

    fun addToWishlist(key: String, productId: Long?, variantId: Long?) {
        val p = catalogue.product(productId) ?: catalogue.variant(variantId)?.first
            ?: throw ShopException(0, "Product not found")
        wishlist(key)[p.id!!.toLong()] = variantId
    }

    fun removeFromWishlist(key: String, productId: Long?, variantId: Long?) {
        val pid = productId ?: catalogue.variant(variantId)?.first?.id?.toLong()
        if (pid == null || wishlist(key).remove(pid) == null) throw ShopException(0, "That item is not in your wishlist")
    }

    // ---- addresses ----

    fun addressesOf(customerId: Long): ArrayList<AddressRecord> = addresses.getOrPut(customerId) { ArrayList() }

    fun saveAddress(customerId: Long, a: AddressRecord): List<AddressRecord> {
        val list = addressesOf(customerId)
        val i = list.indexOfFirst { it.id == a.id }
        if (i >= 0) list[i] = a else list.add(a)
        if (a.isDefault) list.forEach { it.isDefault = it === a }
        if (list.none { it.isDefault }) list[0].isDefault = true
        return list
    }

    fun deleteAddress(customerId: Long, id: Long?): List<AddressRecord> {
        val list = addressesOf(customerId)
        val removed = list.firstOrNull { it.id == id } ?: throw ShopException(0, "Address not found")
        list.remove(removed)
        if (removed.isDefault && list.isNotEmpty()) list[0].isDefault = true
        return list
    }

    // ---- orders ----

    /** Places the cart as an order: stock taken, points earned, cart emptied. */
    fun placeOrder(key: String, customer: CustomerRecord?, email: String?, gateway: String, paid: Boolean,
                   address: AddressRecord?): OrderRecord {
        val cart = cart(key)
        if (cart.lines.isEmpty()) throw ShopException(0, "Your bag is empty")
        for (line in cart.lines.values) {
            val (p, v) = catalogue.variant(line.variantId) ?: throw ShopException(0, "Product not found")
            if ((v.inventory_quantity ?: 0) < line.quantity) throw ShopException(2, "Only ${v.inventory_quantity ?: 0} of ${p.title} left")
        }
        val totals = totals(cart)
        val lines = cart.lines.values.map { line ->
            val (p, v) = catalogue.variant(line.variantId)!!
            v.inventory_quantity = (v.inventory_quantity ?: 0) - line.quantity
            OrderLine(line.productId, line.variantId, p.title, v.title, line.quantity, v.price ?: 0.0,
                v.images?.firstOrNull() ?: p.image?.src, p.handle)
        } + listOfNotNull(gift(cart)?.let { catalogue.variant(it) }?.let { (p, v) ->
            OrderLine(p.id!!.toLong(), v.id!!, p.title, v.title, 1, 0.0, v.images?.firstOrNull() ?: p.image?.src, p.handle)
        })
        val points = (totals.total / 100).toInt() * catalogue.pointsPer100
        val id = nextId()
        val order = OrderRecord(id, 1000 + orders.size + 1L, key, email ?: customer?.email, java.time.Instant.now().toString(),
            gateway, if (paid) "paid" else "pending", "open", lines, totals, totals.coupon, address, points)
        orders[id] = order
        customer?.let { it.points += points }
        cart.lines.clear()
        cart.coupon = null
        cart.gift = null
        return order
    }

    /** Cancels an open order: stock and points given back. */
    fun cancelOrder(key: String, id: Long?): OrderRecord {
        val order = orders[id] ?: throw ShopException(0, "Order not found")
        if (order.customerKey != key) throw ShopException(0, "Order not found")
        if (order.status != "open") throw ShopException(0, "This order can no longer be cancelled")
        order.status = "cancelled"
        if (order.financialStatus == "paid") order.financialStatus = "refunded"
        for (line in order.lines) catalogue.variant(line.variantId)?.second?.let {
            it.inventory_quantity = (it.inventory_quantity ?: 0) + line.quantity
        }
        order.customerKey.removePrefix("c").toLongOrNull()?.let { customers[it] }?.let {
            it.points = maxOf(0, it.points - order.pointsEarned)
        }
        return order
    }

    fun ordersOf(key: String): List<OrderRecord> = orders.values.filter { it.customerKey == key }.reversed()

    // ---- reviews ----

    fun review(productId: Long?, key: String, rating: Int?, title: String?, description: String?, variantIds: List<Long>,
               customer: CustomerRecord?, firstName: String?, lastName: String?, images: List<String>): ReviewRecord {
        val p = catalogue.product(productId) ?: throw ShopException(0, "Product not found")
        if (rating == null || rating !in 1..5) throw ShopException(0, "Rating must be 1 to 5")
        if (reviews.any { it.productId == productId && it.customerKey == key }) throw ShopException(0, "You have already reviewed ${p.title}")
        // A review names the shade it is of; without one, the product's first.
        val r = ReviewRecord(UUID.randomUUID().toString(), productId!!, key, rating, title, description,
            variantIds.ifEmpty { listOfNotNull(p.variants?.firstOrNull()?.id) },
            firstName ?: customer?.firstName, lastName ?: customer?.lastName, java.time.Instant.now().toString(), images)
        reviews.add(r)
        return r
    }

    fun reviewsOf(productId: Long?): List<ReviewRecord> = reviews.filter { it.productId == productId }

    /** The catalogue's rating blended with the reviews posted here. */
    fun rating(productId: Long): Pair<Double, Int> {
        val baseCount = catalogue.ratingCount[productId] ?: 0
        val baseSum = (catalogue.ratingAverage[productId] ?: 0.0) * baseCount
        val mine = reviewsOf(productId)
        val count = baseCount + mine.size
        val avg = if (count == 0) 0.0 else (baseSum + mine.sumOf { it.rating }) / count
        return Math.round(avg * 10) / 10.0 to count
    }

    /** How many ratings give each star, five stars first: the catalogue's and the reviews posted here. */
    fun stars(productId: Long): List<Int> =
        (5 downTo 1).map { star -> (catalogue.ratingStars[productId]?.get(5 - star) ?: 0) + reviewsOf(productId).count { it.rating == star } }

    // ---- loyalty and referrals ----

    fun level(points: Int): Level? = catalogue.levels.lastOrNull { points >= it.minPoints }

    /** Maps a new customer (or device) to the referrer owning the code; both get points once. */
    fun mapReferral(code: String?, referredKey: String, referred: CustomerRecord?) {
        val referrer = customers.values.firstOrNull { it.referralCode.equals(code, ignoreCase = true) }
            ?: throw ShopException(0, "Invalid referral code")
        if (referred?.id == referrer.id) throw ShopException(0, "You can't use your own referral code")
        if (referrals.containsKey(referredKey)) throw ShopException(0, "A referral code was already used")
        referrals[referredKey] = referrer.id
        referrer.points += catalogue.referralPoints
        referred?.let { it.referredBy = referrer.id; it.points += catalogue.referralPoints }
    }

    /** The customer who signed up on a device opened with a referral link is referred by its code. */
    fun mapDeviceReferral(deviceKey: String, referred: CustomerRecord) {
        val referrer = referrals.remove(deviceKey) ?: throw ShopException(0, "No referral for this device")
        if (referrals.containsKey("c${referred.id}")) throw ShopException(0, "A referral code was already used")
        referrals["c${referred.id}"] = referrer
        referred.referredBy = referrer
        referred.points += catalogue.referralPoints
    }

    companion object {
        fun money(d: Double): String = if (d == Math.floor(d)) d.toLong().toString() else String.format("%.2f", d)
    }
}
