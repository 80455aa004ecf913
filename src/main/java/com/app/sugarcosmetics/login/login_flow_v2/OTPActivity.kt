/*
 * Hosts the login flow's fragments in R.id.layout_container, starting with OTPFragment and
 * switching to OTP-receive, sign-up or sign-in screens when OTPContract callbacks fire. The skip
 * flag and the proceed-to target come from intent extras and shape the back and skip behaviour and
 * the destination after login. Back, Up and skip first check whether OTPFragment is the current
 * fragment. On it they leave the flow; on any later fragment they pop the back stack. finish hides
 * the keyboard and sets RESULT_OK.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import app.model.FreshchatRestorer
import app.model.ResultData
import app.model.UserObject
import app.analytics.AnalyticsEventDispatcher
import app.auth.otp.OTPContract
import app.login.nav.FragmentNavigator
import app.login.nav.NavigationHelper

class OTPActivity : SugarActivity(),OTPContract{

    /**
     * Null when the intent has no extras; only true makes back on the first screen close the whole
     * login flow.
     */
    var skipButton:Boolean? = null
    /**
     * Compared in result() against two constants to pick where the signed-in user goes.
     */
    private var proceedToPreviousScreen:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        skipButton = intent.extras?.getBoolean(Constants.Bundle.SKIP_BUTTON)
        proceedToPreviousScreen = intent?.getStringExtra(Constants.Activity.ProceedToPreviousScreenAfterLogin)
        supportActionBar?.run {
            this.setDisplayShowTitleEnabled(false)
            this.setDisplayHomeAsUpEnabled(true)
            this.setDisplayShowHomeEnabled(true)
        }
        setSupportActionBar(findViewById(R.id.toolbar))
        // The page view is logged only when the flow was opened with skip enabled.
        if (skipButton == true) {
            AnalyticsEventDispatcher.trackEventSafe(
                this,
                "login_page_view"
            )
        }

        // The launch extras are forwarded unchanged to the first fragment.
        FragmentNavigator.navigateToOtp(this, R.id.layout_container, OTPFragment(), intent.extras)
    }

    override fun onBackPressed() {
        // On the first screen with skip enabled, back closes the login flow instead of only this
        // activity.
        if (supportFragmentManager?.findFragmentById(R.id.layout_container) is OTPFragment){
            if (skipButton == true){
                NavigationHelper.closeLogin(this)
            }else{
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home ->{
                if (supportFragmentManager?.findFragmentById(R.id.layout_container) is OTPFragment){
                    finish()
                }else{
                    supportFragmentManager.popBackStack()
                }
                return true
            }
            // On a later fragment, skip only steps back one screen.
            R.id.navigation_skip ->{
                if (supportFragmentManager?.findFragmentById(R.id.layout_container) is OTPFragment){
                    FreshchatRestorer.restoreFreshchat(this)
                    AnalyticsEventDispatcher.trackNamedEventSafe(this,"opt_login_skipped")
                    NavigationHelper.closeLogin(this)
                }else{
                    supportFragmentManager.popBackStack()
                }
            }
        }

        // Returns true for every item, so super's handling never runs.
        return true
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_skip, menu)
        return true
    }

    override fun result(userObject: UserObject, securityToken: ResultData) {
        // Null-safe equals: with no extra, both checks are false and the user goes home; only the
        // exact cart constant opens the cart.
        if (proceedToPreviousScreen.equals(Constants.Activity.ProceedToPreviousScreenAfterLogin)){
            NavigationHelper.returnToPreviousScreen(this,userObject,securityToken)
        }else if(proceedToPreviousScreen.equals(Constants.Fragment.CartFragment)){
            NavigationHelper.openCart(this,userObject,securityToken)
        }else{
            NavigationHelper.openHome(this,userObject,securityToken)
        }
    }

    override fun openOtpRec(bundle: Bundle?) {


        // Hides the keyboard before the fragment swap so it does not stay open over the new
        // screen.
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = findViewById(R.id.layout_container)
        imm.hideSoftInputFromWindow(view?.windowToken, 0);

        FragmentNavigator.navigateToOtpRec(this,R.id.layout_container,OtpRecFragment(),bundle)


    }

    override fun onRestoreState(bundle: Bundle?) {
        // Restoring state always lands on the sign-up fragment with the given bundle.
        FragmentNavigator.navigateToSignUp(this,R.id.layout_container,SignUpFragment(),bundle)
    }

    override fun openSignIn(bundle: Bundle) {
        FragmentNavigator.navigateToSignIn(this,R.id.layout_container,SignInFragment(),bundle)
    }

    override fun finish() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = findViewById(R.id.layout_container)
        imm.hideSoftInputFromWindow(view?.windowToken, 0);
        // RESULT_OK is set for every finish, including Up on the first screen.
        setResult(Activity.RESULT_OK)
        super.finish()
    }
}
