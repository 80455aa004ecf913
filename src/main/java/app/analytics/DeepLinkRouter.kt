/*
 * Turns a deep-link URL into the Intent that should open it. resolveDeepLink switches on the first
 * label of the URL's authority: some hosts go straight to a fixed activity, and the others go on
 * to resolvePathIntent, which switches on the first and second path segments. Destinations that
 * need a signed-in customer hand SessionManager.restoreSession a SessionCallback that writes its
 * intent into a shared Ref holder, and the holder is read once restoreSession returns. Any of
 * these routes can yield null.
 */
package app.analytics

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.analytics.IntentFactory.createIntent
import app.session.SessionManager
import com.app.sugarcosmetics.StoreLocatorActivity
import com.app.sugarcosmetics.SugarWebViewActivity
import com.app.sugarcosmetics.VirtualTryOn.VirtualTryOnActivity
import com.app.sugarcosmetics.YouTubeActivity
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import com.app.sugarcosmetics.offers.OffersActivity as new_offers
import com.app.sugarcosmetics.orderscreen.OrderScreenActivity
import com.app.sugarcosmetics.productscreen.activity.ProductScreenActivity
import com.app.sugarcosmetics.searchscreen.UpdateSearchScreenActivity
import java.net.URL
import kotlin.jvm.internal.Ref

object DeepLinkRouter {

    /**
     * AddressNavigation writes into intentHolder only from its callbacks. The returned intent is
     * therefore set only if restoreSession invokes one of them before it returns; otherwise the
     * result is null.
     */
    fun getAddressesIntent(context: Context, navUrl: String?): Intent? {
        val intentHolder: Ref.ObjectRef<Intent?> = Ref.ObjectRef()
        val callback = AddressNavigation(intentHolder, navUrl, context)
        SessionManager.restoreSession(context, callback)
        return intentHolder.element
    }

    /**
     * Uses the same holder-and-callback pattern as getAddressesIntent, with OrdersNavigation
     * choosing between OrderScreenActivity and OTPActivity.
     */
    fun getOrdersIntent(context: Context, navUrl: String?): Intent? {
        var intentHolder: Ref.ObjectRef<Intent?> = Ref.ObjectRef()
        val callback = OrdersNavigation(intentHolder, navUrl, context)
        SessionManager.restoreSession(context, callback)
        return intentHolder.element
    }

    /**
     * Uses the same pattern with AccountNavigation. Both the account register and account login
     * routes call it, so they resolve to the same destination.
     */
    fun getAccountIntent(context: Context, navUrl: String?): Intent? {
        var intentHolder: Ref.ObjectRef<Intent?> = Ref.ObjectRef()
        val callback = AccountNavigation(intentHolder, navUrl, context)
        SessionManager.restoreSession(context, callback)
        return intentHolder.element
    }

    /**
     * Uses the same pattern with WishListNavigation and is reached from the pages/wishlist route
     * below.
     */
    fun getWishListIntent(context: Context, navUrl: String?): Intent? {
        var intentHolder: Ref.ObjectRef<Intent?> = Ref.ObjectRef()
        val callback = WishListNavigation(intentHolder, navUrl, context)
        SessionManager.restoreSession(context, callback)
        return intentHolder.element
    }

    /**
     * The inner catch turns any Exception into a HomeScreenActivity intent: a null or malformed
     * navUrl, a URL whose authority is null (the non-null String assignment throws), or a failure
     * inside a branch. The outer catch returns null for a non-Exception Throwable from routing,
     * and for anything thrown while building that fallback.
     */
    fun resolveDeepLink(navUrl: String?, context: Context, bundle: Bundle?): Intent? {
        return try {
            try {
                val uri: URL = URL(navUrl)
                val host: String = uri.authority
                // For the authority "m.a.b" the labels are [m, a, b], and the first label "m"
                // selects the branch. A port stays attached to the last label.
                val linkurlSplit: List<String> = host.split(".")
                var intent: Intent? = null
                if (linkurlSplit.isNotEmpty()) {
                    // An empty authority splits into a single empty label and so lands in the else
                    // branch.
                    when (linkurlSplit[0]) {
                        "shopbrand" -> {
                            // The shopbrand, m and in hosts all defer to path-based routing and
                            // pass along the caller's bundle.
                            intent = resolvePathIntent(navUrl, context, bundle)
                        }

                        "stores" -> {
                            // A fresh Bundle is used, so the caller's bundle is neither forwarded
                            // nor written to. Only the id, title and url set by createIntent reach
                            // the intent.
                            val bundle1 = Bundle()
                            intent = createIntent(
                                "",
                                navUrl,
                                context,
                                StoreLocatorActivity::class.java,
                                bundle1,
                                "Store Locator"
                            )
                        }
                        "m" -> {
                            intent = resolvePathIntent(navUrl, context, bundle)
                        }
                        "in" -> {
                            intent = resolvePathIntent(navUrl, context, bundle)
                        }
                        "qa" -> {
                            // A qa link opens VirtualTryOnActivity only when navUrl contains "VTO"
                            // (case-sensitive). Otherwise intent stays null and null is returned.
                            if (navUrl?.contains("VTO") == true) {
                                intent = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    VirtualTryOnActivity::class.java,
                                    bundle,
                                    ""
                                )
                            }
                        }

                        "blog" -> {
                            // Blog links open the web view activity with the fixed title Blogs,
                            // and the link itself is the url.
                            val bundle1 = Bundle()
                            intent = createIntent(
                                "",
                                navUrl,
                                context,
                                SugarWebViewActivity::class.java,
                                bundle1,
                                "Blogs"
                            )
                        }

                        "video" -> {
                            // video and webview links ignore navUrl and take the url and
                            // toolbar_title from the caller's bundle. With a null bundle both
                            // values are null, so the intent carries no url, no data and no title.
                            val url = bundle?.getString("url")
                            val title = bundle?.getString("toolbar_title")
                            intent =
                                createIntent("", url, context, YouTubeActivity::class.java, bundle, title)
                        }
                        "webview" -> {
                            val url = bundle?.getString("url")
                            val title = bundle?.getString("toolbar_title")
                            intent = createIntent(
                                "",
                                url,
                                context,
                                SugarWebViewActivity::class.java,
                                bundle,
                                title
                            )
                        }
                        else -> {
                            val productId = bundle?.getParcelable<Menu>(Constants.Intent.Menu)
                            // Any other host opens navUrl in the web view activity with an empty
                            // title. The caller's bundle is forwarded after createIntent has
                            // written id, title and url into it.
                            intent = createIntent(
                                "",
                                navUrl,
                                context,
                                SugarWebViewActivity::class.java,
                                bundle,
                                ""
                            )
                        }
                    }
                }
                // This is null when a qa link lacks VTO or when resolvePathIntent returned null.
                intent
            } catch (exception: Exception) {
                // createIntent still receives the raw navUrl here, so for a null navUrl the home
                // intent has a null url extra and no data.
                createIntent(
                    "",
                    navUrl,
                    context,
                    HomeScreenActivity::class.java
                )
            }
        } catch (throwable: Throwable) {
            null
        }
    }
    /**
     * Routes by the path segments of navUrl and reads id from the caller's bundle. The id is used
     * only for the fwplayer and products destinations. Several branches leave intentHolder.element
     * unset, and the method then returns null: pages without a second segment, apps without
     * store-locator, and referral or rewards when no callback ran before restoreSession returned.
     */
    fun resolvePathIntent(navUrl: String?, context: Context, bundle: Bundle?): Intent? {
        var type = bundle?.getString("type")
        var id = bundle?.getString("id")
        var intentHolder: Ref.ObjectRef<Intent?> = Ref.ObjectRef()
        // Any URL containing #fwplayer opens HomeScreenActivity with the bundle's id, ahead of all
        // path routing.
        if (navUrl?.contains("#fwplayer") == true) {
            intentHolder.element =
                createIntent(
                    id,
                    navUrl,
                    context,
                    HomeScreenActivity::class.java
                )
            return intentHolder.element
        } else if (navUrl != null && !Uri.parse(navUrl).pathSegments.isEmpty()) {

            // For the path /account/orders the segments are [account, orders]. The first segment
            // picks this branch, and the second picks the route inside account, pages or apps.
            when (Uri.parse(navUrl).pathSegments[0]) {
                "collections" -> {
                    // Collections forward the caller's bundle, which createIntent fills with id,
                    // title and url.
                    intentHolder.element = createIntent(
                        "",
                        navUrl,
                        context,
                        CollectionActivityV2::class.java,
                        bundle
                    )
                }

                "products" -> {
                    // Products pass the bundle's id as the id extra; the bundle itself is not
                    // forwarded.
                    intentHolder.element =
                        createIntent(
                            id,
                            navUrl,
                            context,
                            ProductScreenActivity::class.java
                        )
                }

                "search" -> {
                    intentHolder.element =
                        createIntent(
                            "",
                            navUrl,
                            context,
                            UpdateSearchScreenActivity::class.java
                        )
                }

                "referral" -> {
                    // ReferralNavigation receives a holder with an empty Bundle. A signed-in user
                    // is sent to HomeScreenActivity with the loyalty activity name and pager item
                    // 4. A guest gets an OTPActivity intent, and the referral_code query value,
                    // when present, is queued for mapping to the device id.
                    val bundleHolder: Ref.ObjectRef<Bundle?> = Ref.ObjectRef()
                    bundleHolder.element = Bundle()
                    val callback =
                        ReferralNavigation(intentHolder, navUrl, context, bundleHolder)
                    SessionManager.restoreSession(context, callback)
                }

                "cart" -> {
                    intentHolder.element =
                        createIntent(
                            "",
                            navUrl,
                            context,
                            HomeScreenActivity::class.java
                        )
                    // Cart opens HomeScreenActivity on pager item 2. A bare /account uses item 3,
                    // and the referral flow's signed-in path uses item 4.
                    intentHolder.element?.putExtra(Constants.Viewpager.CurrentItem, 2)
                }

                "my-orders" -> {
                    // The top-level my-orders path opens OrderScreenActivity directly, without the
                    // session check that account/orders and pages/my-orders go through.
                    intentHolder.element =
                        createIntent(
                            "",
                            navUrl,
                            context,
                            OrderScreenActivity::class.java
                        )
                }

                "account" -> {
                    // Account sub-routes work as follows: orders uses the session-checked orders
                    // flow, register and login both use the account flow, addresses uses the
                    // address flow, and anything else goes to the home screen.
                    if (Uri.parse(navUrl).pathSegments.size > 1) {
                        val route = Uri.parse(navUrl).pathSegments[1]
                        when (route) {
                            "orders" -> {
                                intentHolder.element = getOrdersIntent(context, navUrl)
                            }

                            "register" -> {
                                intentHolder.element = getAccountIntent(context, navUrl)
                            }

                            "login" -> {
                                intentHolder.element = getAccountIntent(context, navUrl)
                            }

                            "addresses" -> {
                                intentHolder.element = getAddressesIntent(context, navUrl)
                            }

                            else -> {
                                intentHolder.element =
                                    createIntent(
                                        "",
                                        navUrl,
                                        context,
                                        HomeScreenActivity::class.java
                                    )
                            }
                        }
                    } else {
                        // A bare /account opens the home screen on pager item 3, the same screen
                        // the account flow picks for a signed-in user.
                        intentHolder.element =
                            createIntent(
                                "",
                                navUrl,
                                context,
                                HomeScreenActivity::class.java
                            )
                        intentHolder.element?.putExtra(Constants.Viewpager.CurrentItem, 3)

                    }
                }

                "pages" -> {
                    // Unlike account, a bare /pages has no else branch, so it leaves the holder
                    // empty and returns null.
                    if (Uri.parse(navUrl).pathSegments.size > 1) {
                        val route = Uri.parse(navUrl).pathSegments[1]
                        when (route) {
                            "my-orders" -> {
                                intentHolder.element = getOrdersIntent(context, navUrl)
                            }

                            "addresses" -> {
                                intentHolder.element = getAddressesIntent(context, navUrl)
                            }
                            "wishlist" -> {
                                intentHolder.element = getWishListIntent(context, navUrl)
                            }

                            "offer" -> {
                                // offer opens the offers activity, imported as new_offers,
                                // directly and without a session check.
                                intentHolder.element =
                                    createIntent(
                                        "",
                                        navUrl,
                                        context,
                                        new_offers::class.java
                                    )
                            }

                            "about-us" -> {
                                // about-us, returns-refunds, terms-conditions and faqs each open
                                // the web view activity with a fixed title. Each uses a fresh
                                // local Bundle that shadows the parameter, so the caller's bundle
                                // is left untouched.
                                var bundle: Bundle = Bundle()
                                intentHolder.element = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    SugarWebViewActivity::class.java,
                                    bundle,
                                    "About us"
                                )
                            }

                            "returns-refunds" -> {

                                var bundle: Bundle = Bundle()
                                intentHolder.element = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    SugarWebViewActivity::class.java,
                                    bundle,
                                    "Refund & Return policy"
                                )
                            }

                            "terms-conditions" -> {
                                var bundle: Bundle = Bundle()
                                intentHolder.element = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    SugarWebViewActivity::class.java,
                                    bundle,
                                    "Terms & Conditions"
                                )
                            }

                            "faqs" -> {
                                var bundle: Bundle = Bundle()
                                intentHolder.element = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    SugarWebViewActivity::class.java,
                                    bundle,
                                    "FAQs"
                                )
                            }

                            else -> {
                                // Here bundle is the method parameter, not a shadowing local. The
                                // caller's bundle is therefore forwarded and written to, and the
                                // title is empty.
                                intentHolder.element = createIntent(
                                    "",
                                    navUrl,
                                    context,
                                    SugarWebViewActivity::class.java,
                                    bundle,
                                    ""
                                )
                            }
                        }
                    }
                }


                "rewards" -> {
                    // rewards uses LoyaltyNavigation: LoyaltyRewardsActivity for a signed-in user,
                    // OTPActivity on the device-id path, or null if neither callback ran before
                    // restoreSession returned.
                    val callback = LoyaltyNavigation(intentHolder, navUrl, context)
                    SessionManager.restoreSession(context, callback)
                }

                "apps"-> {
                    // Only apps/store-locator is handled; any other apps path leaves the result
                    // null.
                    if (Uri.parse(navUrl).pathSegments.size > 1 && Uri.parse(navUrl).pathSegments[1]=="store-locator"){
                        var bundle: Bundle = Bundle()
                        intentHolder.element = createIntent(
                            "",
                            navUrl,
                            context,
                            StoreLocatorActivity::class.java,
                            bundle,
                            "Store Locator"
                        )
                    }

                }

                "stores" -> {
                    // A stores path routes the same way as the stores host in resolveDeepLink.
                    var bundle: Bundle = Bundle()
                    intentHolder.element = createIntent(
                        "",
                        navUrl,
                        context,
                        StoreLocatorActivity::class.java,
                        bundle,
                        "Store Locator"
                    )
                }

                else -> {
                    // Unknown first segments open the home screen. This includes unknown paths on
                    // the m, in and shopbrand hosts.
                    intentHolder.element = createIntent(
                        "",
                        navUrl,
                        context,
                        HomeScreenActivity::class.java
                    )
                }
            }
        } else {
            // A null navUrl, or one with no path segments, gets a bare HomeScreenActivity intent
            // built without createIntent. It carries no url, id or data, and neither logPnOpened
            // nor restoreSession is called.
            intentHolder.element = Intent(context, HomeScreenActivity::class.java)

        }
        return intentHolder.element
    }




}
