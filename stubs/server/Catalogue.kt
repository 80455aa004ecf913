// Stands in for the shop's API server (the prod API host can't be had): the catalogue it serves,
// read from stubs/server/catalogue.json and held as the app's own entity classes.
package stubs.server

import com.app.sugarcosmetics.entity.category.Category
import com.app.sugarcosmetics.entity.collection.Banner
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.homeV2.ContentData
import com.app.sugarcosmetics.entity.homeV2.Section
import com.app.sugarcosmetics.entity.offers.OfferResBody
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.product.SugarOptions
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

/** A collection: its products (by id, in display order) and banners. */
class CatalogueCollection(
    val id: Long,
    val handle: String,
    val title: String,
    val bodyHtml: String?,
    val productIds: List<Long>,
    val banners: List<Banner>,
    val stickyText: String?,
    /** "YES" when the collection is sold as a bulk buy (select and add all). */
    val bulkBuy: String? = null
)

/** A coupon: "percent" or "flat" value, valid from min_subtotal on. */
class Coupon(val code: String, val type: String, val value: Double, val minSubtotal: Double, val text: String?)

class Level(val level: Int, val minPoints: Int, val message: String)

/**
 * The catalogue file, parsed once per server start. Image paths that start with "/img/" are made
 * absolute against the server's own base URL, so the app loads them from this server.
 */
class Catalogue(json: String, val baseUrl: String) {

    private val gson = Gson()
    private val root: JsonObject = JsonParser.parseString(json.replace("\"/img/", "\"$baseUrl/img/")).asJsonObject

    /** Products by id; their variants' inventory_quantity is the live stock. */
    val products = LinkedHashMap<Long, Product>()
    val bodyHtml = HashMap<Long, String>()
    /** A kit's options: one list of shades to pick from per part of the kit. */
    val sugarOptions = HashMap<Long, ArrayList<SugarOptions>>()
    val ratingAverage = HashMap<Long, Double>()
    val ratingCount = HashMap<Long, Int>()
    /** How many of the catalogue's ratings give each star, five stars first. */
    val ratingStars = HashMap<Long, List<Int>>()
    /** Written reviews that come with the catalogue (product id, review): the shop starts with them. */
    val reviews = ArrayList<Pair<Long, JsonObject>>()
    val collections = LinkedHashMap<String, CatalogueCollection>()
    val categories = ArrayList<JsonObject>()
    val sections = ArrayList<JsonObject>()
    val offers = ArrayList<OfferResBody>()
    val coupons = LinkedHashMap<String, Coupon>()
    val cancelReasons = ArrayList<Reason>()
    val levels = ArrayList<Level>()
    /** The search screen's trending terms (text and link) and hot picks (product ids). */
    val trending: List<JsonObject> = root.getAsJsonObject("search")?.getAsJsonArray("trending")?.map { it.asJsonObject } ?: emptyList()
    val hotPicks: List<Long> = root.getAsJsonObject("search")?.getAsJsonArray("hot_picks")?.map { it.asLong } ?: emptyList()
    /** Short links: a path and the catalogue path it stands for ("/lip-week" -> "/collections/lips"). */
    val redirects = HashMap<String, String>()

    val perItemLimit: Int = root.getAsJsonObject("cartMaxQty")?.get("per_item")?.asInt ?: Int.MAX_VALUE
    val freeShippingAbove: Double = root.getAsJsonObject("shipping")?.get("free_above")?.asDouble ?: 0.0
    /** Gift with purchase: from this subtotal on, one of these products comes free. */
    val gwpMinSubtotal: Double = root.getAsJsonObject("gwp")?.get("min_subtotal")?.asDouble ?: Double.MAX_VALUE
    val gwpProductIds: List<Long> = root.getAsJsonObject("gwp")?.getAsJsonArray("products")?.map { it.asLong } ?: emptyList()
    val shippingFee: Double = root.getAsJsonObject("shipping")?.get("fee")?.asDouble ?: 0.0
    val careCall: String? = root.getAsJsonObject("customerCare")?.get("call")?.asString
    val careMail: String? = root.getAsJsonObject("customerCare")?.get("mail")?.asString
    /** Pincode to its place: city and state. */
    val pincodes: Map<String, JsonObject> = root.getAsJsonObject("pincodes")?.entrySet()?.associate { it.key to it.value.asJsonObject } ?: emptyMap()
    val pointsPer100: Int
    val signupPoints: Int
    val referralPoints: Int

    init {
        for (e in root.getAsJsonArray("products")) {
            val o = e.asJsonObject
            val p = gson.fromJson(o, Product::class.java)
            val id = p.id!!.toLong()
            products[id] = p
            o.get("body_html")?.let { bodyHtml[id] = it.asString }
            o.get("sugar_options")?.let { sugarOptions[id] = gson.fromJson(it, Array<SugarOptions>::class.java).toCollection(ArrayList()) }
            o.getAsJsonObject("rating")?.let {
                ratingAverage[id] = it.get("average").asDouble
                ratingCount[id] = it.get("count").asInt
                ratingStars[id] = it.getAsJsonArray("stars").map { star -> star.asInt }
                it.getAsJsonArray("reviews")?.forEach { r -> reviews.add(id to r.asJsonObject) }
            }
        }
        for (e in root.getAsJsonArray("collections")) {
            val o = e.asJsonObject
            val c = CatalogueCollection(
                o.get("collection_id").asLong, o.get("handle").asString, o.get("title").asString,
                o.get("body_html")?.asString, o.getAsJsonArray("products").map { it.asLong },
                o.getAsJsonArray("bannerImages")?.map { gson.fromJson(it, Banner::class.java) } ?: emptyList(),
                o.get("stickyText")?.asString, o.get("bulk_buy")?.asString
            )
            collections[c.handle] = c
        }
        root.getAsJsonArray("categories")?.forEach { categories.add(it.asJsonObject) }
        root.getAsJsonArray("sections")?.forEach { sections.add(it.asJsonObject) }
        sections.sortBy { it.get("sequence")?.asInt ?: 0 }
        root.getAsJsonArray("offers")?.forEach { offers.add(gson.fromJson(it, OfferResBody::class.java)) }
        root.getAsJsonArray("coupons")?.forEach {
            val o = it.asJsonObject
            val c = Coupon(o.get("code").asString.uppercase(), o.get("type").asString, o.get("value").asDouble,
                o.get("min_subtotal")?.asDouble ?: 0.0, o.get("text")?.asString)
            coupons[c.code] = c
        }
        root.getAsJsonObject("redirects")?.entrySet()?.forEach { redirects[it.key] = it.value.asString }
        root.getAsJsonArray("cancelReasons")?.forEach { cancelReasons.add(gson.fromJson(it, Reason::class.java)) }
        val loyalty = root.getAsJsonObject("loyalty")
        loyalty?.getAsJsonArray("levels")?.forEach {
            val o = it.asJsonObject
            levels.add(Level(o.get("level").asInt, o.get("min_points").asInt, o.get("message").asString))
        }
        levels.sortBy { it.minPoints }
        pointsPer100 = loyalty?.get("points_per_100")?.asInt ?: 0
        signupPoints = loyalty?.get("signup_points")?.asInt ?: 0
        referralPoints = loyalty?.get("referral_points")?.asInt ?: 0
    }

    fun product(id: Long?): Product? = id?.let { products[it] }

    fun productByHandle(handle: String?): Product? = products.values.firstOrNull { it.handle == handle }

    /** The product and variant of a variant id. */
    fun variant(variantId: Long?): Pair<Product, Variants>? {
        if (variantId == null) return null
        for (p in products.values) {
            val v = p.variants?.firstOrNull { it.id == variantId }
            if (v != null) return p to v
        }
        return null
    }

    /** A deep copy of a product, so per-customer marks (isWishlisted) never touch the catalogue. */
    fun copy(p: Product): Product = gson.fromJson(gson.toJsonTree(p), Product::class.java)

    fun category(o: JsonObject): Category = gson.fromJson(o, Category::class.java)

    /**
     * A home section as the app reads it; content items that name a product ("product": id) carry
     * that product as product_json, with per-customer wishlist marks from [mark].
     */
    fun section(o: JsonObject, mark: (Product) -> Product): Section {
        val content = ArrayList<ContentData>()
        o.getAsJsonArray("contentData")?.forEach {
            val c = it.asJsonObject
            val item = gson.fromJson(c, ContentData::class.java)
            c.get("product")?.asLong?.let { id ->
                product(id)?.let { p ->
                    item.product_json = mark(copy(p))
                    if (item.handle == null) item.handle = p.handle
                    if (item.title == null) item.title = p.title
                }
            }
            content.add(item)
        }
        return Section(
            o.get("id")?.asLong, o.get("title")?.asString, o.get("isTitleEnabled")?.asInt, content,
            o.get("sequence")?.asInt, o.get("layoutType")?.asInt, o.get("contentType")?.asInt,
            o.get("backgroundColor")?.asString, o.get("backgroundImg")?.asString, o.get("text")?.asString
        )
    }

    companion object {
        /** The data file next to the sources, relative to the project dir (Maven's working dir). */
        fun load(baseUrl: String, file: File = File(System.getProperty("api.catalogue", "stubs/server/catalogue.json"))): Catalogue =
            Catalogue(file.readText(), baseUrl)
    }
}
