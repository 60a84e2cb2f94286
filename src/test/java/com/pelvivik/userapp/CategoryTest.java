/*
 * Opens CategoryDetailActivity with a category id and name in its intent, then waits for its grid
 * to fill from the backend. It checks the title, which screen each card starts, the empty state,
 * and how the screen handles an intent with no extras. User u1 is signed in before each test.
 */
package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.row;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.activities.CategoryDetailActivity;
import com.pelvivik.userapp.activities.PdfViewerActivity;
import com.pelvivik.userapp.activities.PurchaseActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 9: one category's files, its empty state, and where a card leads. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    @Before
    public void signInUser() {
        signIn("u1");
    }

    /**
     * The name extra is fixed, so every screen opened here is titled Exercises whatever the id.
     */
    private static CategoryDetailActivity open(String categoryId) {
        Intent intent = new Intent().putExtra("category_id", categoryId).putExtra("category_name", "Exercises");
        return Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
    }

    @Test
    public void cardsOpenTheViewerOrThePurchaseScreen() {
        CategoryDetailActivity category = open("c2");
        RecyclerView grid = category.findViewById(R.id.rvCategoryPdfs);
        // The grid fills asynchronously, so the test waits for both items before reading any row.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("Exercises", category.getSupportActionBar().getTitle());

        row(grid, 0).performClick();
        Intent free = waitForStarted();
        assertEquals(PdfViewerActivity.class.getName(), free.getComponent().getClassName());
        // The default passed is true, so this passes only if the intent carries can_download set
        // to false.
        assertFalse(free.getBooleanExtra("can_download", true));

        row(grid, 1).performClick();
        Intent paid = waitForStarted();
        assertEquals(PurchaseActivity.class.getName(), paid.getComponent().getClassName());
        // The paid card hands its payment link to the purchase screen unchanged, in the lopay_link
        // extra.
        assertEquals("https://pay.example/strength", paid.getStringExtra("lopay_link"));
    }

    @Test
    public void emptyOrMissingCategory() {
        CategoryDetailActivity empty = open("c3");
        // Category c3 yields no files, so the empty-state view must become visible once loading
        // ends.
        waitFor(() -> empty.findViewById(R.id.tvEmptyState).getVisibility() == View.VISIBLE);

        // Built with no intent extras, the screen finishes during setup and shows a toast instead
        // of loading anything.
        CategoryDetailActivity missing = Robolectric.buildActivity(CategoryDetailActivity.class).setup().get();
        assertTrue(missing.isFinishing());
        assertEquals("Category not found", ShadowToast.getTextOfLatestToast());
    }
}
