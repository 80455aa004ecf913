package app.session

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object FragmentHelper {

    /**
     * Finds the fragment by the fragment tag
     */
    private fun findFragmentByTag(appCompatActivity: AppCompatActivity, tag: String): Fragment? {
        return appCompatActivity.supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Removes fragments from the fragment manager if it exists
     */
    fun removeFragmentByTag(appCompatActivity: AppCompatActivity, tag: String) {
        // Does nothing when no fragment has this tag; any exception, such as committing after
        // state is saved, is dropped.
        try {
            findFragmentByTag(appCompatActivity, tag)?.let { fragment ->
                appCompatActivity.supportFragmentManager.beginTransaction().let {
                    it.remove(fragment)
                    it.commit()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Replaces the existing fragment if present with the new fragment
     */
    fun replaceFragment(appCompatActivity: AppCompatActivity, containerId: Int, fragment: Fragment?, tag: String) {

        try {
            // The old tagged fragment is removed first; with a null fragment only that removal
            // happens. Both commits are queued, not run at once.
            removeFragmentByTag(appCompatActivity, tag)
            fragment?.let { newFragment ->
                appCompatActivity.supportFragmentManager.beginTransaction().let {
                    it.replace(containerId, newFragment, tag)
                    it.commit()
                }
            }
        } catch (e: Exception) {

        }
    }
}
