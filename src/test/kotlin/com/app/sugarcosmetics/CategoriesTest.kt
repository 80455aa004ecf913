/*
 * Follows the categories tab from the category list to a subcategory's collection page. The test
 * opens the home screen, moves the pager to the categories page and waits for the server's
 * categories. It then taps a subcategory, checks the intent for the collection activity, and taps
 * another category to see the subcategories replaced. findText locates a view by its exact text
 * and returns the nearest ancestor that can be clicked.
 */
package com.app.sugarcosmetics

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.app.sugarcosmetics.collections.CollectionActivityV2
import com.app.sugarcosmetics.homescreen.view.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The categories tab: categories from the server, a category's subcategories, a subcategory's collection. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {

    @Test
    fun categoryToSubcategoryToCollection() {
        // Started inside the test since the class has no init block.
        TestServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.getSharedPreferences("onBoarding", Context.MODE_PRIVATE).edit().putBoolean("Finished", true).commit()
        val home = Robolectric.buildActivity(HomeScreenActivity::class.java).setup().get()
        // Page 1 of the home pager holds the categories tab.
        home.findViewById<ViewPager>(R.id.viewpager_home_screen).currentItem = 1
        val root = home.window.decorView
        assertTrue(waitFor { shownTexts(root).containsAll(listOf("Lips", "Eyes", "Face", "Skincare")) })
        // the first category is chosen at once: its subcategories show beside the list
        assertTrue(waitFor { shownTexts(root).contains("Liquid Lipsticks") })
        findText(root.findViewById(R.id.container_subcategories), "Liquid Lipsticks").performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CollectionActivityV2::class.java.name, started.component?.className)
        // The collection is addressed by the last path segment of the intent's data URI.
        assertEquals("lips", started.data?.lastPathSegment)
        // another category replaces the subcategories
        findText(root.findViewById(R.id.recycler_view_categories), "Eyes").performClick()
        assertTrue(waitFor { shownTexts(root).contains("Kajals") && !shownTexts(root).contains("Liquid Lipsticks") })
    }

    /**
     * Depth-first search for a TextView whose text matches exactly, climbing to the first ancestor
     * that has a click listener. If no ancestor has one, the climb stops at the topmost View.
     * runCatching lets a miss in one child subtree fall through to its siblings. When no
     * descendant matches, NoSuchElementException is thrown.
     */
    private fun findText(view: android.view.View, text: String): android.view.View {
        if (view is TextView && view.text.toString() == text) {
            var clickable: android.view.View = view
            while (!clickable.hasOnClickListeners() && clickable.parent is android.view.View) clickable = clickable.parent as android.view.View
            return clickable
        }
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return findText(view.getChildAt(i), text) }
        }
        throw NoSuchElementException(text)
    }
}
