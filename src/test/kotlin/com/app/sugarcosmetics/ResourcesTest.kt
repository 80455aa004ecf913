package com.app.sugarcosmetics

import android.content.Context
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build's aapt step: the app's own resources and the libraries' resources reach the running app. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun appAndLibraryResourcesAreMerged() {
        assertEquals(context.getString(R.string.app_name), context.applicationInfo.loadLabel(context.packageManager))
        // the same id under the other packages whose R the code imports
        assertEquals(R.layout.activity_offers, com.app.ixvino.R.layout.activity_offers)
        assertEquals(R.id.recycler_view_offers, com.velsalin.fireworklibrary.R.id.recycler_view_offers)
        val root = LayoutInflater.from(android.view.ContextThemeWrapper(context, R.style.AppTheme)).inflate(R.layout.activity_offers, null)
        assertNotNull(root.findViewById(R.id.recycler_view_offers))
        assertNotNull(context.getString(com.google.android.material.R.string.character_counter_pattern))
    }
}
