/*
 * Shows a vertical list of offers fetched through OffersViewModel and opens an offer's link when
 * its image is tapped. onCreate sets up the toolbar, reads the Freshchat session id and calls
 * fetchOffers. fetchOffers runs the request inside a SugarHttpHandler and observes the returned
 * result with a SugarNonBlockingUiNetworkObserver. A successful response is passed to
 * setupRecyclerView, and a failed one swaps the content for the empty-state layout. The activity
 * itself is handed to OffersAdapter as its context.
 */
package com.app.sugarcosmetics.offers

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.FreshchatRestorer
import app.login.nav.NavigationHelper
import offers.OffersAdapter
import offers.OffersItemDecoration
import offers.OffersViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.offers.OfferResBody
import com.app.sugarcosmetics.entity.offers.Offers
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import kotlinx.android.synthetic.main.activity_offers.*

class OffersActivity : SugarActivity(), View.OnClickListener {

    // Created on first access and scoped to this activity through ViewModelProviders, so every
    // fetchOffers call uses the same instance.
    val viewModel by lazy {
        ViewModelProviders.of(this).get(OffersViewModel::class.java)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.onClickOfferImage -> {
                // Reads the OfferResBody stored on the clicked view under the
                // R.string.tag_offers_body key. With no tag, imagePath is null and openUrl still
                // receives that null.
                val resBody = view.getTag(R.string.tag_offers_body) as OfferResBody?
                val imagePath = resBody?.url
                val bundle = Bundle().apply {
                    // The extras bundle tells openUrl that the request came from the offers
                    // screen.
                    putString(Constants.Source_Screen_Name, "offers screen")
                }
                NavigationHelper.openUrl(this, imagePath, bundle)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offers)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar.title = "Offers"

        // The session id may be null, and it reaches the view model unchanged.
        val restoreId = FreshchatRestorer.getSessionId(this)
        fetchOffers(restoreId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Any item other than Up is reported as unhandled without calling super.
        return false
    }

    fun setupRecyclerView(offerItem: ArrayList<OfferResBody>?) {
        recycler_view_offers.apply {
            layoutManager = LinearLayoutManager(this@OffersActivity, RecyclerView.VERTICAL, false)
            // The decoration gets the index of the last item, so 5 offers give 4, and a null list
            // gives null.
            addItemDecoration(OffersItemDecoration(offerItem?.size?.minus(1)))
            adapter = OffersAdapter(this@OffersActivity, offerItem)
        }
    }

    fun fetchOffers(restoreId: String?) {
        object : SugarHttpHandler(this@OffersActivity, R.id.relative_offerscreen) {
            override fun execute() {
                // If offersResult is null, nothing is observed and neither callback below runs.
                val offersResult = viewModel.fetchOffers(restoreId)
                offersResult?.observe(this@OffersActivity, object :
                    SugarNonBlockingUiNetworkObserver<Offers, RefreshTokenMainRespone>(progressBar, this@OffersActivity, this) {

                    override fun responseIsOkWithSuccessFromSugarServer(responseData: Offers?) {
                        super.responseIsOkWithSuccessFromSugarServer(responseData)
                        setupRecyclerView(responseData?.resbody)
                        layout_empty_state.visibility = View.GONE
                    }

                    override fun responseIsOkWithFailFromSugarServer(responseData: Offers?) {
                        super.responseIsOkWithFailFromSugarServer(responseData)
                        // A fail response hides the list and shows the empty state, while the
                        // success path above only hides the empty state.
                        layout_content_offers.visibility = View.GONE
                        layout_empty_state.visibility = View.VISIBLE
                    }

                })
            }
        }.start()

    }
}
