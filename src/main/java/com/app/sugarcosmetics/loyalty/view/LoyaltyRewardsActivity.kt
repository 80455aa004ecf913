/*
 * Hosts FamRewardsFragment under a toolbar whose Up arrow closes the screen.
 */
package com.app.sugarcosmetics.loyalty.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarActivity

/**
 * The loyalty rewards screen (opened from a link): a toolbar over the FamRewardsFragment.
 */
class LoyaltyRewardsActivity : SugarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_loyalty_rewards)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.title_rewards)
        // The fragment is added only on a first start. After recreation the fragment manager
        // restores FamRewardsFragment itself, and replacing it would discard that one and request
        // the rewards again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, FamRewardsFragment(), FamRewardsFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow ends the activity instead of opening a parent screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
