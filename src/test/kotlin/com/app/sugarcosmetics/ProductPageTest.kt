/*
 * Opens product pages by handle in Robolectric against the stub shop server, then checks what each
 * page shows and what its controls start or send. `page()` builds the activity from a handle extra
 * and waits for the product's title, so every test starts from a loaded page. Tests sign in where
 * a cart, wishlist or review belongs to a customer, and they seed data through the shared
 * `ApiServer.shop` before opening a page. Effects are then asserted in one of two ways: through
 * the intents queued on the activity's shadow, or by reading the server's cart, wishlist and
 * review records.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.binding.ProductScreenBinding
import androidx.test.core.app.ApplicationProvider
import com.app.sugarcosmetics.constants.Constants
import com.google.android.material.textfield.TextInputLayout
import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.review.ImageWithReview
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ShareYourFeedBackActivity
import com.app.sugarcosmetics.productscreen.activity.SwatchesShadeActivity
import com.app.sugarcosmetics.review.activity.AllPhotoSliderActivity
import com.app.sugarcosmetics.review.activity.AllPhotosActivity
import com.app.sugarcosmetics.review.activity.AllReviewActivity
import com.app.sugarcosmetics.review.activity.PhotoSliderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ApiServer

/** The product page's own jobs: what it shows, shades, the shade picker, wishlist, pincode, share and review entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class ProductPageTest {

    /**
     * JUnit makes a new instance for each test, so the server is started before every test and
     * before `context` is read.
     */
    init {
        TestServer.start()
    }

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun page(handle: String, title: String): ProductScreenActivity {
        // The product to open is chosen only by the handle extra; the title passed to `page()` is
        // just used to tell when loading has finished.
        val intent = Intent(context, ProductScreenActivity::class.java).putExtra(Constants.Bundle.Handle, handle)
        val page = Robolectric.buildActivity(ProductScreenActivity::class.java, intent).setup().get()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains(title) })
        return page
    }

    /**
     * `isShown` checks only the visibility of the view and its parents. The visible-rect call also
     * requires some part of the view to fall inside the 800dp-tall window.
     */
    private fun onScreen(view: View): Boolean = view.isShown && view.getGlobalVisibleRect(Rect())

    /**
     * The cart is keyed as "c" plus the customer id. Its lines are the values of a map.
     */
    private fun cartOf(customer: stubs.server.CustomerRecord) = ApiServer.shop!!.cart("c${customer.id}").lines.values

    /** The swatch rows of the page's shade list, laid out. */
    private fun shadeRows(page: ProductScreenActivity): List<View> {
        val list = page.findViewById<RecyclerView>(R.id.recyclerview_variants)
        // Only laid-out children are counted, so the rows returned are those the list has bound on
        // screen.
        assertTrue(waitFor { list.childCount > 0 })
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.constraintlayout_swatch_variants) }
    }

    @Test
    fun thePageShowsTitlePriceComparePriceDiscountAndAddToCartOnScreen() {
        val page = page("tinted-lip-balm", "Tinted Lip Balm")
        val texts = shownTexts(page.window.decorView)
        // The discount is worked out from the two prices: (349 − 299) / 349 is about 14.3%, which
        // shows as "(14% Off)".
        assertTrue(texts.containsAll(listOf("₹299", "₹349", "(14% Off)")))
        // The toolbar also shows the title, so it is excluded so that the page's own title view is
        // the one checked.
        val title = allViews(page.window.decorView).first { it is TextView && it.text == "Tinted Lip Balm" && it.id != R.id.toolbar }
        assertTrue(onScreen(title))
        assertTrue(waitFor { onScreen(page.findViewById(R.id.button_add_to_cart)) })
        val compare = allViews(page.window.decorView).first { it is TextView && it.text == "₹349" } as TextView
        // A struck-through compare price has the STRIKE_THRU bit set in its paint flags.
        assertTrue(compare.paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG != 0)
    }

    @Test
    fun aShadePickedOnThePageIsTheOneAddedToTheBag() {
        val customer = signIn(context, "meera@example.com")
        val page = page("velvet-matte-liquid-lipstick", "Velvet Matte Liquid Lipstick")
        // The page's layout belongs to a fragment. Its data binding is read from the first
        // fragment that has a view.
        val binding = DataBindingUtil.getBinding<ProductScreenBinding>(page.supportFragmentManager.fragments.first { it.view != null }.requireView())!!
        assertTrue(waitFor { binding.oldPriceText.text == "₹799" && binding.oldPriceText.isShown })
        val rows = shadeRows(page)
        assertEquals(3, rows.size)
        // A nonzero height confirms that each swatch row was measured and not just bound.
        assertTrue(rows.all { it.height > 0 })
        // Tapping the second swatch selects shade "02 Rose Nude", which is variant 10102.
        rows[1].performClick()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains("02 Rose Nude") })
        page.findViewById<View>(R.id.button_add_to_cart).performClick()
        assertTrue(waitFor { cartOf(customer).any { it.variantId == 10102L } })
    }

    @Test
    fun aSoldOutShadeOffersNotifyMeInsteadOfAddToCart() {
        val page = page("crayon-lip-colour", "Crayon Lip Colour")
        val rows = shadeRows(page)
        rows[1].performClick()
        // The sold-out shade swaps the buttons at once, which is why no wait is needed here.
        assertTrue(page.findViewById<View>(R.id.button_notify_me).isShown)
        assertFalse(page.findViewById<View>(R.id.button_add_to_cart).isShown)
        rows[0].performClick()
        assertTrue(page.findViewById<View>(R.id.button_add_to_cart).isShown)
    }

    @Test
    fun allShadesOpensTheShadePickerWhichAddsThePickedShade() {
        val customer = signIn(context, "tara@example.com")
        val page = page("stick-foundation", "Stick Foundation")
        page.findViewById<View>(R.id.textview_all_shades).performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(SwatchesShadeActivity::class.java.name, started.component?.className)
        // The picker is told it was opened from the product screen through the ActivityName extra.
        assertEquals(Constants.Activity.ProductScreenActivity, started.getStringExtra(Constants.Activity.ActivityName))
        val picker = Robolectric.buildActivity(SwatchesShadeActivity::class.java, started).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerview_swatches)
        assertTrue(waitFor { grid.childCount == 3 })
        // The third swatch is "30 Mocha", which maps to variant 10603 in the cart check below.
        grid.getChildAt(2).findViewById<View>(R.id.constraintlayout_swatch).performClick()
        assertTrue(shownTexts(picker.window.decorView).contains("30 Mocha"))
        val add = picker.findViewById<TextView>(R.id.button_add_to_cart)
        assertTrue(add.isShown)
        add.performClick()
        assertTrue(waitFor { cartOf(customer).any { it.variantId == 10603L } })
    }

    @Test
    fun selectShadeOnASimilarProductOpensThatProductsPage() {
        val page = page("tinted-lip-balm", "Tinted Lip Balm")
        val similar = page.findViewById<RecyclerView>(R.id.recyclerview_similar_products)
        assertTrue(waitFor { similar.childCount > 0 })
        // The button is picked by its label, so the similar product under test is one whose button
        // reads "Select shade" and not a direct add.
        val button = (0 until similar.childCount).map { similar.getChildAt(it).findViewById<TextView>(R.id.button_similar_product_add_to_cart) }
            .first { it.text == "Select shade" }
        button.performClick()
        val started = shadowOf(page).nextStartedActivity
        assertEquals(ProductScreenActivity::class.java.name, started.component?.className)
        // Instead of adding anything, the button opens that product's own page by its handle.
        assertEquals("velvet-matte-liquid-lipstick", started.getStringExtra(Constants.Bundle.Handle))
    }

    @Test
    fun theHeartAddsTheProductToTheWishlistAndTakesItOut() {
        val customer = signIn(context, "ria@example.com")
        val page = page("daily-gel-moisturiser", "Daily Gel Moisturiser")
        val heart = page.findViewById<ImageView>(R.id.button_wish_list)
        assertTrue(waitFor { heart.isShown && heart.hasOnClickListeners() })
        heart.performClick()
        // Product 110 is this page's product. The wishlist is checked on the server for this
        // customer's key.
        assertTrue(waitFor { ApiServer.shop!!.isWishlisted("c${customer.id}", 110L) })
        // The condition is always false, so this only lets a second pass between the two taps.
        waitFor(1000) { false }
        heart.performClick()
        assertTrue(waitFor { !ApiServer.shop!!.isWishlisted("c${customer.id}", 110L) })
    }

    @Test
    fun thePincodeCheckShowsTheServersAnswerOrTheInputError() {
        val page = page("deep-black-kajal", "Deep Black Kajal")
        val field = page.findViewById<EditText>(R.id.editext_pincode)
        val message = page.findViewById<WebView>(R.id.textview_pincode_message)
        field.setText("5600")
        page.findViewById<View>(R.id.button_submit).performClick()
        // A four-digit entry is rejected on the page itself: the message appears straight away,
        // without a wait. The message view is a WebView, so its text is read from the last data it
        // loaded.
        assertEquals("Enter a valid pincode", shadowOf(message).lastLoadDataWithBaseURL.data)
        field.setText("560001")
        page.findViewById<View>(R.id.button_submit).performClick()
        // A six-digit pincode goes to the server, and the server's answer arrives asynchronously.
        assertTrue(waitFor { shadowOf(message).lastLoadDataWithBaseURL.data == "Delivery in 3-5 days" })
        assertTrue(message.isShown)
    }

    @Test
    fun shareSendsTheProductLinkAfterAReadableLead() {
        val page = page("hydrating-face-mist", "Hydrating Face Mist")
        shadowOf(page).clickMenuItem(R.id.navigation_share)
        val chooser = shadowOf(page).nextStartedActivity
        // Share starts a chooser. The actual send intent is wrapped inside it as EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Have a look at this product: https://store.example/products/hydrating-face-mist", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theReviewsLinkAndWriteAReviewOpenTheirScreensWithTheProduct() {
        signIn(context, "isha@example.com")
        val page = page("deep-black-kajal", "Deep Black Kajal")
        page.findViewById<View>(R.id.text_view_reviews_link).performClick()
        val reviews = shadowOf(page).nextStartedActivity
        assertEquals(AllReviewActivity::class.java.name, reviews.component?.className)
        // The reviews screen receives the whole product as a parcelable, and its id must be 104.
        assertEquals(104L, reviews.getParcelableExtra<Product>(Constants.Bundle.Product)?.id?.toLong())
        page.findViewById<View>(R.id.txtview_write_review).performClick()
        val write = shadowOf(page).nextStartedActivity
        assertEquals(ShareYourFeedBackActivity::class.java.name, write.component?.className)
        // Write a review passes the page's selected variant, 10401, together with the product.
        assertEquals(10401L, write.getParcelableExtra<Variants>(Constants.Bundle.Variant)?.id)
        assertNotNull(write.getParcelableExtra<Product>(Constants.Bundle.Product))
    }

    @Test
    fun theReviewPhotosOpenTheSliderAtTheTappedPhotoAndTheirCountOpensAllPhotos() {
        val customer = signIn(context, "lena@example.com")
        // Five review photos are seeded so that there are more than the page shows as tiles.
        val images = (1..5).map { "/img/review-powder-$it.png" }
        ApiServer.shop!!.review(107L, "c${customer.id}", 5, "Soft finish", null, emptyList(), customer, "Lena", null, images)
        val page = page("loose-setting-powder", "Loose Setting Powder")
        val more = page.findViewById<TextView>(R.id.textview_image_more_count)
        // With five photos the count reads "+ 2", which means three tiles are shown and two are
        // left over.
        assertTrue(waitFor { more.text == "+ 2" && more.hasOnClickListeners() })
        page.findViewById<View>(R.id.image_view_2).performClick()
        val slider = shadowOf(page).nextStartedActivity
        assertEquals(AllPhotoSliderActivity::class.java.name, slider.component?.className)
        // The second tile opens the slider at images[1]. It receives the full list of five as
        // strings.
        assertEquals(images[1], slider.getStringExtra(Constants.Bundle.SelectedImageReview))
        assertEquals(images, slider.getStringArrayListExtra(Constants.Bundle.AllImageReview))
        more.performClick()
        val all = shadowOf(page).nextStartedActivity
        assertEquals(AllPhotosActivity::class.java.name, all.component?.className)
        // Tapping the count opens the all-photos screen by the product id only, passed as a long
        // extra.
        assertEquals(107L, all.getLongExtra(Constants.Bundle.Product_Id, 0L))
    }

    @Test
    fun theReviewPhotoTilesAreShownForAProductWithReviewPhotos() {
        val page = page("stick-foundation", "Stick Foundation")
        // The seeded data for stick-foundation already includes review photos, so the strip has
        // more than one child.
        assertTrue(waitFor { page.findViewById<RecyclerView>(R.id.recycler_view_review_images).childCount > 1 })
        assertTrue(waitFor { page.findViewById<View>(R.id.review_image_view_1).isShown })
    }

    @Test
    fun aPhotoOfTheReviewStripOpensThePhotoSliderAtThatPhoto() {
        val page = page("stick-foundation", "Stick Foundation")
        val strip = page.findViewById<RecyclerView>(R.id.recycler_view_review_images)
        assertTrue(waitFor { strip.childCount > 1 })
        strip.getChildAt(1).performClick()
        val slider = shadowOf(page).nextStartedActivity
        assertEquals(PhotoSliderActivity::class.java.name, slider.component?.className)
        // The expected photos are product 106's reviews flattened in order, so index 1 is the
        // strip's second tile.
        val photos = ApiServer.shop!!.reviewsOf(106L).flatMap { it.images }
        assertEquals(photos[1], slider.getParcelableExtra<ImageWithReview>(Constants.Bundle.SelectedImageReview)?.img)
        assertEquals(photos, slider.getParcelableArrayListExtra<ImageWithReview>(Constants.Bundle.AllImageReview)?.map { it.img })
        // As a phone delivers it: the intent written to a parcel and read back, so the extras are new objects.
        val parcel = android.os.Parcel.obtain()
        slider.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val delivered = android.content.Intent.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        val shown = Robolectric.buildActivity(PhotoSliderActivity::class.java, delivered).setup().get()
        val list = shown.findViewById<RecyclerView>(R.id.recycler_view_review)
        // Position 1 after the round trip means the slider finds the selected photo among new
        // copies of the photos.
        assertEquals(1, (list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aWrittenReviewIsListedOnThePageUnderTheProductsRating() {
        val customer = signIn(context, "sara@example.com")
        // The five-star review for product 103 carries a title and a body, and both must be listed
        // on the page.
        ApiServer.shop!!.review(103L, "c${customer.id}", 5, "Lovely sheer tint", "Stays on all day", emptyList(), customer, "Sara", null, emptyList())
        val page = page("tinted-lip-balm", "Tinted Lip Balm")
        val reviews = page.findViewById<RecyclerView>(R.id.recycler_view_reviews)
        assertTrue(waitFor { reviews.childCount > 0 })
        assertTrue(shownTexts(reviews).containsAll(listOf("Lovely sheer tint", "Stays on all day")))
        // Only the start of the text is checked, meaning the average and an opening parenthesis;
        // the count that follows is left unchecked.
        assertTrue(page.findViewById<TextView>(R.id.textview_rating_for_product).text.startsWith("4.6 ("))
    }

    @Test
    fun thePageOpensWithTheBagsCountOnItsBadge() {
        val customer = signIn(context, "kavya@example.com")
        // One line with quantity 2 gives a badge of "2", so the badge counts items and not lines.
        ApiServer.shop!!.addToCart("c${customer.id}", 109L, 10901L, 2, null)
        val page = page("hydrating-face-mist", "Hydrating Face Mist")
        val badge = page.findViewById<TextView>(R.id.cart_badge)
        assertTrue(waitFor { badge.isShown && badge.text == "2" })
    }

    @Test
    fun theRatingBreakdownShowsEachStarsCountAndTheNumberOfReviews() {
        // The added review is one-star, so it is included in the one-star count below.
        ApiServer.shop!!.review(108L, "breakdown", 1, "Pills up", null, emptyList(), null, "Mira", null, emptyList())
        val page = page("pore-blur-primer", "Pore Blur Primer")
        // The total is the sum of the star counts: 10 + 5 + 3 + 2 + 3 = 23.
        assertTrue(waitFor { page.findViewById<TextView>(R.id.text_view_reviews_count).text == "23 Reviews" })
        val counts = listOf(R.id.text_view_rating_five_count, R.id.text_view_rating_four_count, R.id.text_view_rating_three_count,
            R.id.text_view_rating_two_count, R.id.text_view_rating_one_count).map { page.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("10", "5", "3", "2", "3"), counts)
    }

    @Test
    fun aKitIsAddedOnceEachOfItsPartsHasAShade() {
        val customer = signIn(context, "neha@example.com")
        val page = page("build-your-own-kit", "Build Your Own Kit")
        val parts = page.findViewById<RecyclerView>(R.id.recyclerview_chooseProduct)
        val add = page.findViewById<View>(R.id.button_choose_product_add_to_cart)
        assertTrue(waitFor { parts.childCount == 2 && add.isShown })
        // Tapping add before every part has a shade is refused, and the page prompts "Pick a
        // shade".
        add.performClick()
        assertTrue(waitFor { shownTexts(page.window.decorView).contains("Pick a shade") })
        for (part in 0 until 2) {
            val shades = parts.getChildAt(part).findViewById<RecyclerView>(R.id.recyclerview_variants)
            assertTrue(waitFor { shades.childCount == 2 })
            // The second shade of each part is chosen. The pause afterwards lets the selection
            // settle before the next part.
            shades.getChildAt(1).findViewById<View>(R.id.constraintlayout_swatch_selection_combo_box).performClick()
            waitFor(500) { false }
        }
        assertTrue(waitFor { shownTexts(page.window.decorView).containsAll(listOf("02 Rose Nude", "Deep Brown")) })
        add.performClick()
        // The cart receives the kit's own variant 11101 and not the parts' variants.
        assertTrue(waitFor { cartOf(customer).any { it.variantId == 11101L } })
    }

    @Test
    fun aGiftCardIsAddedAtThePickedValueForItsRecipientOnly() {
        val customer = signIn(context, "anya@example.com")
        val page = page("e-gift-card", "E-Gift Card")
        val values = page.findViewById<RecyclerView>(R.id.recyclerview_variants)
        assertTrue(waitFor { values.childCount == 2 })
        // The second value tile is variant 11202. Choosing it shows the recipient fields and the
        // add button.
        values.getChildAt(1).findViewById<View>(R.id.constraintlayout_gift_card_variants).performClick()
        val add = page.findViewById<View>(R.id.button_add_to_cart)
        assertTrue(waitFor { add.isShown })
        val name = page.findViewById<TextInputLayout>(R.id.text_input_name)
        val email = page.findViewById<TextInputLayout>(R.id.text_input_email)
        assertTrue(name.isShown && email.isShown)
        // Without a recipient, or with an address that is no email, nothing goes to the bag.
        add.performClick()
        // Tapping without a recipient sets the name field's error synchronously.
        assertEquals("Enter the recipient's name", name.error)
        name.editText!!.setText("Ira Sen")
        email.editText!!.setText("ira.example.com")
        add.performClick()
        assertEquals("Enter a valid email", email.error)
        // A second passes so that any request sent by the rejected taps would have reached the
        // cart before it is checked as empty.
        waitFor(1000) { false }
        assertTrue(cartOf(customer).isEmpty())
        email.editText!!.setText("ira@example.com")
        add.performClick()
        assertTrue(waitFor { cartOf(customer).any { it.variantId == 11202L } })
        val line = cartOf(customer).first { it.variantId == 11202L }
        // The recipient's name and email are stored on the cart line itself.
        assertEquals("Ira Sen" to "ira@example.com", line.recipientName to line.recipientEmail)
    }

    @Test
    fun aPreOrderProductIsPaidForThroughItsPrepaidButton() {
        val customer = signIn(context, "zoya@example.com")
        val page = page("limited-edition-highlighter", "Limited Edition Highlighter")
        val prepaid = page.findViewById<TextView>(R.id.button_choose_product_prepaid)
        assertTrue(waitFor { prepaid.isShown })
        // The prepaid button's label carries the shipping date. For this product the add-to-cart
        // button stays hidden.
        assertTrue(prepaid.text.contains("Ships on 15 Jan"))
        assertFalse(page.findViewById<View>(R.id.button_add_to_cart).isShown)
        prepaid.performClick()
        // The prepaid button adds variant 11301 to the cart.
        assertTrue(waitFor { cartOf(customer).any { it.variantId == 11301L } })
    }
}
