/*
 * Swaps login, OTP and referral screens into a container the caller passes in, using the
 * activity's support fragment manager. Each method sets the given Bundle as the fragment's
 * arguments. It then replaces whatever sits in the container in one transaction, tagged with the
 * fragment's simple class name so findFragmentByTag can find it later. navigateToOtp,
 * navigateToReferral and navigateToRewards use no animation and add no back-stack entry.
 * navigateToOtpRec, navigateToSignIn and navigateToSignUp add slide animations and push the
 * transaction on the back stack.
 */
package app.login.nav

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.login.login_flow_v2.OTPFragment
import com.app.sugarcosmetics.login.login_flow_v2.OtpRecFragment
import com.app.sugarcosmetics.login.login_flow_v2.SignInFragment
import com.app.sugarcosmetics.login.login_flow_v2.SignUpFragment
import com.app.sugarcosmetics.referral.ReferralFragment
import com.app.sugarcosmetics.referral.RewardsFragment

object FragmentNavigator {

    fun navigateToOtp(activity: AppCompatActivity, container: Int, fragment: OTPFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        // commit() only schedules the swap for a later pass of the main thread, and calling it
        // after the activity has saved its state throws IllegalStateException.
        ft.commit()
    }

    fun navigateToOtpRec(activity: AppCompatActivity, container: Int, fragment: OtpRecFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        // The four resources are enter, exit, pop-enter and pop-exit: the new screen slides in
        // from the right and the old one leaves to the left, and popping the entry plays the
        // reverse.
        ft.setCustomAnimations(
                R.anim.enter_from_right
                , R.anim.exit_to_left
                , R.anim.enter_from_left
                , R.anim.exit_to_right)
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        // Keeping the entry lets Back pop it and restore the replaced fragment; e.g. after SignIn
        // then SignUp, Back brings SignIn in from the left.
        ft.addToBackStack(fragment.javaClass.simpleName)
        ft.commit()
    }

    fun navigateToReferral(activity: AppCompatActivity, container: Int, fragment: ReferralFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        ft.commit()
    }

    fun navigateToRewards(activity: AppCompatActivity, container: Int, fragment: RewardsFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        ft.commit()
    }

    fun navigateToSignIn(activity: AppCompatActivity, container: Int, fragment: SignInFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(
                R.anim.enter_from_right
                , R.anim.exit_to_left
                , R.anim.enter_from_left
                , R.anim.exit_to_right)
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        ft.addToBackStack(fragment.javaClass.simpleName)
        ft.commit()
    }

    fun navigateToSignUp(activity: AppCompatActivity, container: Int, fragment: SignUpFragment, arguments: Bundle?) {
        fragment.arguments = arguments
        val fm = activity.supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(
                R.anim.enter_from_right
                , R.anim.exit_to_left
                , R.anim.enter_from_left
                , R.anim.exit_to_right)
        ft.replace(container, fragment, fragment.javaClass.simpleName)
        ft.addToBackStack(fragment.javaClass.simpleName)
        ft.commit()
    }
}
