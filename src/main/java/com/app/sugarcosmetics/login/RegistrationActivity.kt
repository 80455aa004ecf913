/*
 * Runs the account sign-up screen, where a customer registers through the validated form, Google
 * sign-in or Facebook login. Each path builds a RegistrationRequest and passes it to
 * submitRequest, which calls the view model's signUp and, on success, opens home with a UserObject
 * and the returned tokens. onCreate must bind the layout before setupClickListeners builds the
 * Validator from that binding. It also creates the Google client and the Facebook callback manager
 * that the click handlers and onActivityResult use. The skip flag from the intent extras decides
 * between the Up arrow and the skip menu item, and it is passed to every sign-up analytics event.
 */
package com.app.sugarcosmetics.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.Menu
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import app.model.ResultData
import app.model.UserObject
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.omega_r.libs.OmegaCenterIconButton
import br.com.ilhasoft.support.validation.Validator
import app.ui.toast.CustomToast
import app.product.binding.RegistrationBinding
import app.analytics.EventTracker2
import app.analytics.AnalyticsEventDispatcher
import app.login.nav.NavigationHelper
import app.model.FreshchatRestorer
import app.auth.RegistrationViewModel
import org.json.JSONException
import org.json.JSONObject

class RegistrationActivity : SugarActivity(), View.OnClickListener {

  /**
   * Created lazily and handed to the layout binding in onCreate, so the form's fields live in its
   * LiveData, which proceedAfterCreateAccount later reads.
   */
  val viewModel: RegistrationViewModel by lazy {
    ViewModelProviders.of(this).get(RegistrationViewModel::class.java)
  }
  /**
   * Built in setupClickListeners from the binding and null until then; the `== true` check in
   * onClick treats a null helper as an invalid form.
   */
  var createAccountHelper: Validator? = null
  private var binding: RegistrationBinding? = null
  private var googleSignInClient: GoogleSignInClient? = null
  /**
   * Request code 0 both starts Google sign-in and identifies its result in onActivityResult.
   */
  private var googleSignInRequestCode = 0
  /**
   * Created in initFacebookLogin; onActivityResult forwards results to it so that the registered
   * FacebookCallback fires.
   */
  var callbackManager: CallbackManager? = null
  /**
   * Null only when the intent has no extras, because getBoolean returns false for a missing key;
   * only true shows the skip item, while null or false shows the Up arrow.
   */
  var skipButtonEnabled: Boolean? = null

  /*Create Account and Google SIgn In Click*/
  override fun onClick(v: View?) {
    // Each of the three sign-up buttons logs its login type and the skip flag before its flow
    // starts.
    when (v?.id) {
      R.id.button_google -> {
        AnalyticsEventDispatcher.trackConditionalActivityEvent(
          this,
          Constants.LoginType.GOOGLE,
          skipButtonEnabled
        )
        startGoogleSignIn()
      }
      R.id.button_facebook -> {
        AnalyticsEventDispatcher.trackConditionalActivityEvent(
          this,
          Constants.LoginType.FACEBOOK,
          skipButtonEnabled
        )
        startFacebookLogin()
      }
      R.id.textview_already_account -> {
        NavigationHelper.openLogin(this, null)
      }
      R.id.textview_terms_and_condtions -> {
        val bundle = Bundle()
        bundle.putParcelable(
          Constants.Intent.Menu,
          Menu(null, "Terms & Conditions", "https://shop.example/pages/terms-conditions")
        )
        NavigationHelper.openMenuPage(this, bundle)
      }
      R.id.button_create_account -> {
        AnalyticsEventDispatcher.trackConditionalActivityEvent(
          this,
          Constants.LoginType.NORMAL,
          skipButtonEnabled
        )
        // Submits only when every field the validator checks passes; otherwise nothing is sent.
        if (createAccountHelper?.validate() == true) {
          proceedAfterCreateAccount()
        }
      }
    }
  }

  /*Google Sign In Intents*/
  private fun startGoogleSignIn() {
    // The chosen account comes back through onActivityResult under googleSignInRequestCode.
    startActivityForResult(googleSignInClient?.signInIntent, googleSignInRequestCode)
  }

  /*On Google Or Facebook flows*/
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Every result is offered to the Facebook callback manager first, whichever flow produced it.
    callbackManager?.onActivityResult(requestCode, resultCode, data)
    // A cancelled Google sign-in, or any other request code, skips the Google branch.
    if (resultCode == Activity.RESULT_OK && requestCode == googleSignInRequestCode) {
      val task: Task<GoogleSignInAccount>? = GoogleSignIn.getSignedInAccountFromIntent(data)
      // getResult returns the account or throws the task's ApiException.
      val account = task?.getResult(ApiException::class.java)
      if (account != null) {
        // The Google id goes into the fourth argument, while the Facebook id and password stay
        // null.
        submitRequest(
          RegistrationRequest(
            account.email, null, account.givenName, account.id, account.familyName,
            Constants.LoginType.GOOGLE, null
          )
        )
      }
    }
  }

  /*Create Account Layout*/
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EventTracker2.logSignupView(this)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
    this.binding?.viewModel = viewModel
    this.binding?.lifecycleOwner = this
    setSupportActionBar(this.findViewById(R.id.toolbar))
    supportActionBar?.run {
      this.setDisplayShowTitleEnabled(false)
    }
    skipButtonEnabled = intent?.extras?.getBoolean(Constants.Bundle.SKIP_BUTTON)
    if (skipButtonEnabled == null || skipButtonEnabled == false) {
      supportActionBar?.run {
        this.setDisplayHomeAsUpEnabled(true)
        this.setDisplayShowHomeEnabled(true)
      }
    }
    // Must follow the binding set-up above, because the Validator is constructed from the binding.
    setupClickListeners()
    initGoogleSignIn()
    initFacebookLogin()
  }

  /*Setup click and OnClick*/
  private fun setupClickListeners() {
    createAccountHelper = Validator(this.binding)
    this.binding?.buttonCreateAccount?.setOnClickListener(this)
    findViewById<OmegaCenterIconButton>(R.id.button_google).setOnClickListener(this)
    findViewById<OmegaCenterIconButton>(R.id.button_facebook).setOnClickListener(this)
    findViewById<TextView>(R.id.textview_terms_and_condtions).setOnClickListener(this)
    findViewById<TextView>(R.id.textview_already_account).setOnClickListener(this)
  }

  /*Facebook login*/
  private fun startFacebookLogin() {
    // Requests only the email read permission; the outcome reaches the callback registered in
    // initFacebookLogin through callbackManager.
    LoginManager.getInstance().logInWithReadPermissions(this, listOf("email"))
  }

  /*Google Sign in*/
  private fun initGoogleSignIn() {
    // requestEmail makes account.email available for the RegistrationRequest built in
    // onActivityResult.
    val gso: GoogleSignInOptions =
      GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()
    googleSignInClient = GoogleSignIn.getClient(this, gso)

  }

  /*Facebook Sign in*/
  private fun initFacebookLogin() {
    callbackManager = CallbackManager.Factory.create()
    LoginManager.getInstance()
      .registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
          // After login, a Graph "me" request made with the new access token fetches the profile,
          // and its callback hands the JSON to onProfileFetched.
          val request = GraphRequest.newMeRequest(
            loginResult.accessToken
          ) { `object`: JSONObject?, response: GraphResponse? ->
            onProfileFetched(
              `object`,
              response,
              this@RegistrationActivity
            )
          }
          val parameters = Bundle()
          // Limits the response to the four fields that onProfileFetched reads.
          parameters.putString("fields", "id,email,first_name,last_name")
          request.parameters = parameters
          request.executeAsync()
        }

        private fun onProfileFetched(
          `object`: JSONObject?,
          response: GraphResponse?,
          activity: RegistrationActivity
        ) {
          try {
            // getString throws JSONException when a key is absent, for example when no email is
            // shared; the request is then never submitted and a toast asks for the email. A null
            // object instead yields all-null fields.
            val email = `object`?.getString("email")
            val id = `object`?.getString("id")
            val firstName = `object`?.getString("first_name")
            val lastName = `object`?.getString("last_name")
            // The Facebook id goes into the second argument; the Google id and password stay null.
            submitRequest(
              RegistrationRequest(
                email, id, firstName, null, lastName,
                Constants.LoginType.FACEBOOK, null
              )
            )
          } catch (e: JSONException) {
            CustomToast(activity).showMessage(
              resources.getString(R.string.title_please_provide_facebook_email)
            )
            e.printStackTrace()
          }
        }

        override fun onCancel() {
          CustomToast(this@RegistrationActivity).showMessage(resources.getString(R.string.title_login_cancelled))
        }

        override fun onError(exception: FacebookException) {
          CustomToast(this@RegistrationActivity).showMessage(exception.message.toString())
        }
      })
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        finish()
        return true
      }
      R.id.navigation_skip -> {
        // Skip restores the chat session, logs the skip, and closes the login flow, then falls
        // through to super's return value.
        FreshchatRestorer.restoreFreshchat(this)
        AnalyticsEventDispatcher.trackNamedEventSafe(
          this,
          "opt_signup_skipped"
        )
        NavigationHelper.closeLogin(this)
      }
    }
    return super.onOptionsItemSelected(item)
  }

  /*  Menu skip button*/
  override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
    menuInflater.inflate(R.menu.menu_skip, menu)
    // The skip item is visible only when the flag is exactly true.
    menu.findItem(R.id.navigation_skip).isVisible = skipButtonEnabled == true
    return true
  }

  /**
   * Creates the account (form, Google or Facebook); the new customer is then signed in and the
   * home screen shown.
   */
  private fun submitRequest(request: RegistrationRequest) {
    // The handler's execute observes the LiveData returned by signUp for this activity's
    // lifecycle, passing itself to the blocking-UI observer.
    object : SugarHttpHandler(this) {
      override fun execute() {
        viewModel.signUp(request).observe(this@RegistrationActivity,
          object : SugarBlockingUiNetworkObserver<RegistrationResponse, RefreshTokenMainRespone>(
            this@RegistrationActivity, this
          ) {
            // The user object is built from the request fields plus the server's customer id; the
            // access and refresh tokens travel separately in ResultData.
            override fun responseIsOkWithSuccessFromSugarServer(response: RegistrationResponse?) {
              super.responseIsOkWithSuccessFromSugarServer(response)
              // The server id is converted to a string, or is null when the response body lacks
              // it.
              val userObject = UserObject(
                request.email, request.facebook_id, request.google_id,
                request.first_name, request.last_name, request.login_type,
                null, response?.resbody?.id?.toString(), null
              )
              NavigationHelper.openHome(
                this@RegistrationActivity, userObject,
                ResultData(response?.resbody?.token, response?.resbody?.refresh_token)
              )
            }
          })
      }
    }.start()
  }

  /**
   * The create-account form, once valid: its fields become an email sign-up.
   */
  private fun proceedAfterCreateAccount() {
    // Reads the form values at submit time; only this NORMAL path sends a password.
    submitRequest(
      RegistrationRequest(
        viewModel.email.value, null, viewModel.firstName.value, null, viewModel.lastName.value,
        Constants.LoginType.NORMAL, viewModel.password.value
      )
    )
  }
}
