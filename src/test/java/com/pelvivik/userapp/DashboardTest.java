package com.pelvivik.userapp;

import static com.pelvivik.userapp.TestSupport.row;
import static com.pelvivik.userapp.TestSupport.signIn;
import static com.pelvivik.userapp.TestSupport.waitFor;
import static com.pelvivik.userapp.TestSupport.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivik.userapp.activities.MainActivity;
import com.pelvivik.userapp.activities.PdfViewerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 7: the dashboard's sections and the unlock field. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private MainActivity main;
    private ViewGroup sections;

    @Before
    public void openDashboard() {
        signIn("u1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        sections = main.findViewById(R.id.dynamicCategoriesLayout);
        waitFor(() -> sections.getChildCount() == 2);
    }

    private String title(int section) {
        return ((TextView) sections.getChildAt(section).findViewById(R.id.tv_category_name)).getText().toString();
    }

    private RecyclerView files(int section) {
        return sections.getChildAt(section).findViewById(R.id.recycler_view_pdf_files);
    }

    private void unlock(String code) {
        ((EditText) main.findViewById(R.id.etUnlockCode)).setText(code);
        main.findViewById(R.id.btnUnlock).performClick();
    }

    @Test
    public void showsOwnedPremiumAndFreeFilesAndOpensACard() {
        assertEquals("Your Premium Files", title(0));
        assertEquals(1, files(0).getAdapter().getItemCount());
        assertEquals("Free Resources", title(1));
        assertEquals(2, files(1).getAdapter().getItemCount());

        row(files(1), 0).performClick();
        Intent viewer = waitForStarted();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("f1", viewer.getStringExtra("file_id"));
    }

    @Test
    public void rightCodeOpensTheFileAndAddsItToPremium() {
        unlock("recover-2024");
        Intent viewer = waitForStarted();
        assertEquals("http://localhost:8080/files/recovery-handbook.pdf", viewer.getStringExtra("file_url"));
        waitFor(() -> sections.getChildCount() == 2 && files(0).getAdapter().getItemCount() == 2);
    }

    @Test
    public void codeOfAnOwnPurchaseOpensWithoutTheBackend() {
        backend.after();
        unlock("adv-777");
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("f5", viewer.getStringExtra("file_id"));
        assertFalse(viewer.getBooleanExtra("can_download", true));
    }

    @Test
    public void wrongOrEmptyCodeOpensNothing() {
        TextView status = main.findViewById(R.id.tvUnlockStatus);
        unlock("  ");
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        unlock("WRONG-1");
        waitFor(() -> "Invalid code. Please try again.".contentEquals(status.getText()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
