/*
 * Lists the signed-in customer's saved addresses and lets the user add, edit or remove one, or
 * pick one when another screen opened this one for a result. Each network call runs in a
 * SugarHttpHandler whose execute observes LiveData from AddedAddressViewModel. The observer
 * callbacks then switch the holder, shimmer, empty-state and list views. The list is fetched again
 * in onResume when SessionManager has a session id, after a child screen returns OK with the added
 * flag, and after a successful delete. Row actions read their Address from the clicked view's
 * R.string.tag_address tag.
 */
package com.app.sugarcosmetics.addresscreen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.analytics.AppUpdateBuilderFactory
import app.analytics.UpdateListener
import app.session.SessionManager
import app.dialog.ClickDialog
import app.dialog.ClickDialog.DialogClickListener
import address.adapter.AddressAdapter
import address.decoration.SpacingItemDecoration
import app.shared.core.address.viewmodel.AddedAddressViewModel
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.CreateAddressReponse
import com.app.sugarcosmetics.entity.address.DeleteAddress
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.android.synthetic.main.activity_add_address.*

class AddedAddreessActivity : SugarActivity(), View.OnClickListener, UpdateListener {

    // Created in setupRecyclerView; being nullable, the submitList calls in the network callbacks
    // do nothing if it has not been set.
    private var addressAdapter: AddressAdapter? = null
    // Stays null until onUpdateNeeded runs. In onClick only an explicit false chooses
    // navigateForResult, so null and true both use plain navigate, and that path sends no result
    // back to onActivityResult.
    private var locationScreenVisible: Boolean? = null

    // Resolved on first access and scoped to this activity, so it survives configuration changes;
    // the companion's getAddressViewModelOf is the route the network callbacks use to reach it.
    private val addressViewModel: AddedAddressViewModel by lazy {
        ViewModelProviders.of(this).get<AddedAddressViewModel>(AddedAddressViewModel::class.java)
    }

    // Set by each successful fetch. It is true for an empty resbody and null when data or resbody
    // is null; the check treats null like false and shows the list.
    var emptyState: Boolean? = false

    private fun setupRecyclerView() {
        var linearLayoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )

        holder_recycler_view_address.layoutManager = linearLayoutManager
        addressAdapter = AddressAdapter(this)
        holder_recycler_view_address.adapter = addressAdapter

        // Each call adds one more decoration, so this must run only once, as it does from
        // onCreate.
        holder_recycler_view_address.addItemDecoration(SpacingItemDecoration());

    }

    private fun setupFabClick() {
        fab_add_address.setOnClickListener(this)
    }

    // Both the add-address navigation and the update screen use Constants.RequestCode.RequestCode,
    // so either can trigger this reload. Android calls onResume right after this, and onResume
    // fetches again when SessionManager has an id.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.RequestCode.RequestCode) {

            val isAddressAdded = data?.getBooleanExtra(
                Constants.Intent.Is_Address_Added_Successfully,
                false
            )
            // isAddressAdded is null when no Intent came back, and false when the extra is absent;
            // both skip the reload.
            if (isAddressAdded != null && isAddressAdded) {
                // toString() turns a null session id into the text "null", which is then sent as
                // the customer id.
                val customerId = FreshchatRestorer.getSessionId(this).toString()
                fetchCustomerAddresses(customerId)

            }
        }
    }

    // Dispatches on the clicked view's id. The FAB is wired in setupFabClick, and the row ids come
    // from the adapter's item views.
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.fab_add_address -> {
                var bundle = Bundle()
                val user = FreshchatRestorer.getUserObject(this)
                bundle.putParcelable(Constants.Bundle.User, user)
                // Example: remote config false gives navigateForResult, and its OK result reloads
                // the list in onActivityResult. True or not yet fetched gives navigate with the
                // same user bundle.
                if (locationScreenVisible == false) {
                    NavigationHelper.navigateForResult(
                        this,
                        Constants.RequestCode.RequestCode,
                        bundle
                    )
                } else {
                    NavigationHelper.navigate(
                        this,
                        bundle
                    )
                }
            }
            // The dialog is shown before its buttons are attached. The positive handler's closure
            // keeps the outer row view, whose tag holds the address.
            R.id.layout_address_remove -> {

                ClickDialog.show(this, resources.getString(R.string.title_remove_item))
                ClickDialog.addPositiveButton(object : DialogClickListener {
                    override fun onClick(buttonView: View) {
                        ClickDialog.dismiss()
                        // the address comes from the clicked list item, not from the dialog button
                        var address = view.getTag(R.string.tag_address) as Address?

                        val getSharedPreferences =
                            getSharedPreferences(
                                FreshchatRestorer.getCheckOutPrefsName(),
                                Context.MODE_PRIVATE
                            )
                        // If the stored checkout address has the same id as the one being removed,
                        // it is cleared before the delete. Example: stored id 5, removed id 5
                        // gives clear then delete; removed id 7 gives delete only. Two null ids
                        // also count as a match.
                        if (getSharedPreferences != null) {
                            if (getSharedPreferences.contains(Constants.Preferences.CheckOutAddress)) {
                                val getCheckOutAddress =
                                    FreshchatRestorer.getCheckoutAddress(this@AddedAddreessActivity)
                                if (getCheckOutAddress?.id == address?.id) {
                                    FreshchatRestorer.clearCheckoutAddress(this@AddedAddreessActivity)
                                    callDeleteAddress(this@AddedAddreessActivity, address)
                                } else {
                                    callDeleteAddress(this@AddedAddreessActivity, address)
                                }
                            } else {
                                callDeleteAddress(this@AddedAddreessActivity, address)
                            }
                        }
                    }
                }, resources.getString(R.string.title_ok))

                ClickDialog.addNegativeButton(object : DialogClickListener {
                    override fun onClick(view: View) {
                        ClickDialog.dismiss()
                    }
                }, resources.getString(R.string.title_cancel))

            }
            R.id.layout_address_item -> {
                // Opened from checkout: the tapped address is the order's, kept for the checkout
                // sheet, which comes back with it.
                if (callingActivity != null) {
                    // The cast requires the row tag to hold an Address; RESULT_OK tells the caller
                    // that a checkout address was saved.
                    FreshchatRestorer.saveCheckoutAddress(this, view.getTag(R.string.tag_address) as Address)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            R.id.layout_address_update -> {
                // Throws if the row has no Address tag, before the update screen opens.
                val address = view.getTag(R.string.tag_address) as Address
                val user = FreshchatRestorer.getUserObject(this)
                val intent = Intent(this, UpdateAddrssActivity::class.java)
                intent.putExtra(Constants.Intent.Address, address)
                intent.putExtra(Constants.Bundle.User, user)
                // On return, onActivityResult reloads only if the update screen sets
                // Is_Address_Added_Successfully.
                startActivityForResult(
                    intent,
                    Constants.RequestCode.RequestCode
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        toolbar.title = "Addresses"

        // locationScreenVisible is set only if this check calls onUpdateNeeded; until then the FAB
        // uses plain navigate.
        val remoteConfig = AppUpdateBuilderFactory().createBuilder(this)
        remoteConfig.setUpdateNeededListener(this)
        remoteConfig.checkForUpdate()

        setupFabClick()
        setupRecyclerView()

        FreshchatRestorer.getSessionId(this)
    }

    // Only the Up button is handled; returning false for other items lets the framework keep
    // dispatching.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    // Runs on first display and on every return to this screen, so edits made elsewhere show up.
    // Without a session id, no request is made and no loading views appear.
    override fun onResume() {
        super.onResume()
        val customerId = SessionManager.getSessionId()
        if (customerId != null) {
            fetchCustomerAddresses(customerId)
        }
    }

    // Reads the remote flag named by LOCATION_SCREEN_VISIBILITY; a missing key reads as false.
    override fun onUpdateNeeded(firebaseRemoteConfig: FirebaseRemoteConfig) {
        locationScreenVisible =
            firebaseRemoteConfig.getBoolean(Constants.FirebaseRemoteConfig.LOCATION_SCREEN_VISIBILITY)
    }

    // These helpers take the activity explicitly and forward to its private members, so the
    // anonymous handlers and observers reach the view model and the fetch and delete logic through
    // one route.
    companion object {

        private fun getAddressViewModelOf(activity: AddedAddreessActivity): AddedAddressViewModel {
            return activity.addressViewModel
        }

        private fun reloadAddresses(activity: AddedAddreessActivity, customerId: String) {

            activity.fetchCustomerAddresses(customerId)
        }

        private fun callDeleteAddress(
            activity: AddedAddreessActivity,
            address: Address?
        ) {
            activity.deleteAddress(address)
        }
    }

    // A null address sends a DeleteAddress with a null id. The blocking observer is used here,
    // while the list fetch uses the non-blocking one. On success, the list is fetched again with
    // the FreshchatRestorer session id.
    private fun deleteAddress(address: Address?) {
        val deleteAddress = DeleteAddress(address?.id)
        object : SugarHttpHandler(this, 2131363322) {

            override fun execute() {
                getAddressViewModelOf(this@AddedAddreessActivity).removeAddress(deleteAddress)
                    ?.observe(
                        this@AddedAddreessActivity,

                        object : SugarBlockingUiNetworkObserver<CreateAddressReponse, RefreshTokenMainRespone>(
                            this@AddedAddreessActivity, this
                        ) {

                            override fun responseIsOkWithSuccessFromSugarServer(data: CreateAddressReponse?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                reloadAddresses(
                                    this@AddedAddreessActivity,
                                    FreshchatRestorer.getSessionId(this@AddedAddreessActivity).toString()
                                )
                            }

                            override fun responseIsOkWithFailFromSugarServer(data: CreateAddressReponse?) {
                                super.responseIsOkWithFailFromSugarServer()
                                val snackbar = Snackbar.make(
                                    fab_add_address,
                                    data?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                            }
                        })
            }
        }.start()
    }

    // Each call starts a new handler and observes a new LiveData from fetchAddresses. Calls from
    // onResume, onActivityResult and after a delete can therefore overlap.
    private fun fetchCustomerAddresses(customerId: String) {
        object : SugarHttpHandler(this, 2131362911) {

            override fun onPreExecute() {
                // layout_holder becomes visible before the request. The success, null and failure
                // paths all hide it again.
                layout_holder.visibility = View.VISIBLE
            }

            override fun execute() {

                getAddressViewModelOf(this@AddedAddreessActivity).fetchAddresses(customerId)
                    ?.observe(
                        this@AddedAddreessActivity,

                        object : SugarNonBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(
                            null,
                            this@AddedAddreessActivity, this
                        ) {

                            override fun loadingBeforeResponse() {

                                // The success, server-fail and null paths all hide the shimmer.
                                shimmer_view_address_container.visibility = View.VISIBLE

                            }

                            override fun responseIsOkWithSuccessFromSugarServer(data: GetAddresses?) {
                                super.responseIsOkWithSuccessFromSugarServer(data)
                                shimmer_view_address_container.visibility = View.GONE
                                layout_holder.visibility = View.GONE
                                // The adapter takes the list as is; a null resbody clears it.
                                addressAdapter?.submitList(data?.resbody)
                                emptyState = data?.resbody?.isEmpty()
                                if (emptyState == true) {
                                    layout_empty_state.visibility = View.VISIBLE
                                    holder_recycler_view_address.visibility = View.GONE
                                } else {
                                    layout_empty_state.visibility = View.GONE
                                    holder_recycler_view_address.visibility = View.VISIBLE
                                }
                            }

                            // Clears the list but leaves the empty-state and recycler visibility
                            // as the last successful fetch set them.
                            override fun responseIsNull() {
                                super.responseIsNull()
                                shimmer_view_address_container.visibility = View.GONE
                                layout_holder.visibility = View.GONE
                                addressAdapter?.submitList(null)
                            }

                            override fun responseIsOkWithFailFromSugarServer(data: GetAddresses?) {
                                super.responseIsOkWithFailFromSugarServer(data)
                                shimmer_view_address_container.visibility = View.GONE
                                layout_holder.visibility = View.GONE
                                // On a server failure, a resbody is submitted only when it holds
                                // addresses, so the existing list is not cleared along with the
                                // snackbar.
                                if (!data?.resbody.isNullOrEmpty()) addressAdapter?.submitList(data?.resbody)
                                val snackbar = Snackbar.make(
                                    fab_add_address,
                                    data?.message.toString(),
                                    Snackbar.LENGTH_LONG
                                )
                                snackbar.show()
                            }
                        })
            }
        }.start()
    }

    // The UpdateListener failure callback takes no action, so locationScreenVisible keeps its
    // current value.
    override fun onFailure() {

    }
}
