/*
 * Tests the purchase-request screen. Helpers open PurchaseActivity, count and tap grid cells, add
 * two album photos by answering the picker's result by hand, and read the last stored purchase
 * from server state. One test checks the empty-content toast, the character counter, and that the
 * submitted request carries the user, the text and two uploaded images. The other opens a photo's
 * preview, deletes the photo there, hands the preview's result back, and checks that one image is
 * sent.
 */
package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.moudle.home.userinfo.MeTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 45: a purchase request with photos is stored; a photo can be previewed and deleted first. */
public class PurchaseActivityTest extends MeTestBase {

    static PurchaseActivity open() {
        // setup() runs the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)).setup().get();
    }

    static int cells(PurchaseActivity a) {
        // The count includes the add tile, so two photos give 3.
        return ((GridView) a.findViewById(R.id.grid_view)).getAdapter().getCount();
    }

    /** Taps the grid cell at the position (the add tile or a photo). */
    static void tapCell(PurchaseActivity a, int position, int viewId) throws Exception {
        // settle before the lookup lets the grid lay out, and settle after lets the click's
        // effects finish.
        settle();
        View cell = ((GridView) a.findViewById(R.id.grid_view)).getChildAt(position);
        cell.findViewById(viewId).performClick();
        settle();
    }

    /** Adds two photos through the add tile and the album; the host's album hands back two files. */
    static void addTwoPhotosFromTheAlbum(PurchaseActivity a) throws Exception {
        tapCell(a, 0, R.id.add_image);
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select_picture");
        chooser.getDialog().findViewById(R.id.local_album).performClick();
        // The album screen is started for a result; the test answers that result itself with
        // receiveResult.
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocalPictureActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("multi_select", false));
        ArrayList<String> chosen = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // picture() writes real 64x64 JPEGs into the cache, so the paths point to readable
            // files.
            chosen.add(picture(a, "album" + i + ".jpg").getAbsolutePath());
        }
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picture_path_list", chosen));
        // Two photos plus the add tile.
        assertEquals(3, cells(a));
    }

    static State.Purchase lastPurchase() {
        synchronized (server.state()) {
            // Purchases are appended, so the last entry is the newest.
            return server.state().purchases.get(server.state().purchases.size() - 1);
        }
    }

    @Test
    public void aRequestWithPhotosIsStored() throws Exception {
        final State.User u = loginAsTestUser();
        final PurchaseActivity a = open();
        a.findViewById(R.id.commit).performClick();
        // With no text, commit only shows this toast.
        assertTrue(ShadowToast.showedToast("请填写内容"));

        ((EditText) a.findViewById(R.id.reason)).setText("求购红色连衣裙200件");
        // The counter shows characters typed against a limit of 140; the request text is 11
        // characters.
        assertEquals("11/140", ((TextView) a.findViewById(R.id.txt_number)).getText().toString());
        addTwoPhotosFromTheAlbum(a);

        a.findViewById(R.id.commit).performClick();
        // The activity finishes only after the request is stored, so the purchase can be read
        // after the wait.
        waitFor(() -> a.isFinishing());
        State.Purchase p = lastPurchase();
        assertEquals(u.id, p.userId);
        assertEquals("求购红色连衣裙200件", p.content);
        assertEquals(2, p.images.size());
        synchronized (server.state()) {
            // Each stored image name must be a key of uploads, which shows the photo itself was
            // uploaded.
            assertTrue(server.state().uploads.containsKey(p.images.get(0)));
            assertTrue(server.state().uploads.containsKey(p.images.get(1)));
        }
    }

    @Test
    public void aPhotoCanBeDeletedBeforeSending() throws Exception {
        loginAsTestUser();
        final PurchaseActivity a = open();
        addTwoPhotosFromTheAlbum(a);

        // Cell 1 is the second photo, so the preview opens on page 2 of 2.
        tapCell(a, 1, R.id.image);
        Intent preview = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        GoodsAlbumNewActivity album = Robolectric.buildActivity(GoodsAlbumNewActivity.class, preview).setup().get();
        assertEquals("2/2", ((TextView) album.findViewById(R.id.current_page)).getText().toString());
        album.findViewById(R.id.delete).performClick();
        settle();
        DialogFragment confirm = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("delete_dialog");
        confirm.getDialog().findViewById(R.id.delete).performClick();
        assertTrue(album.isFinishing());
        // Both activities were built separately, so the preview's result is handed back by hand.
        Shadows.shadowOf(a).receiveResult(preview, Shadows.shadowOf(album).getResultCode(), Shadows.shadowOf(album).getResultIntent());
        // One photo plus the add tile remain.
        assertEquals(2, cells(a));

        ((EditText) a.findViewById(R.id.reason)).setText("只要一张");
        a.findViewById(R.id.commit).performClick();
        waitFor(() -> a.isFinishing());
        assertEquals("只要一张", lastPurchase().content);
        // Only the photo left after the delete is sent.
        assertEquals(1, lastPurchase().images.size());
    }
}
