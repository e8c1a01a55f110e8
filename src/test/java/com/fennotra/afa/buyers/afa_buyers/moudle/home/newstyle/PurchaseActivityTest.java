package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotra.afa.buyers.afa_buyers.AppTestBase;
import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.message.chat.LocalPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 45: a purchase request with a photo is stored; a photo can be previewed and deleted first. */
public class PurchaseActivityTest extends AppTestBase {

    static void writeJpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap bm = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(f);
        bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    static PurchaseActivity open() {
        return Robolectric.buildActivity(PurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchaseActivity.class)).setup().get();
    }

    /** Taps the grid cell at the position (the add tile or a photo). */
    static void tapCell(PurchaseActivity a, int position, int viewId) throws Exception {
        GridView grid = (GridView) a.findViewById(R.id.grid_view);
        settle();
        View cell = grid.getChildAt(position);
        cell.findViewById(viewId).performClick();
        settle();
    }

    static void choose(PurchaseActivity a, int viewId) {
        DialogFragment chooser = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("select_picture");
        chooser.getDialog().findViewById(viewId).performClick();
    }

    static int cells(PurchaseActivity a) {
        return ((GridView) a.findViewById(R.id.grid_view)).getAdapter().getCount();
    }

    @Test
    public void aRequestWithAPhotoIsStored() throws Exception {
        final State.User u = loginAsTestUser();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final PurchaseActivity a = open();
        a.findViewById(R.id.commit).performClick();
        assertTrue(ShadowToast.showedToast("请填写内容"));

        ((EditText) a.findViewById(R.id.reason)).setText("求购红色连衣裙200件");
        assertEquals("11/140", ((TextView) a.findViewById(R.id.txt_number)).getText().toString());

        tapCell(a, 0, R.id.add_image);
        choose(a, R.id.take_photo);
        Intent camera = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(new File(out.getPath()));
        Shadows.shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(2, cells(a));

        a.findViewById(R.id.commit).performClick();
        waitFor(() -> a.isFinishing());
        synchronized (server.state()) {
            State.Purchase p = server.state().purchases.get(server.state().purchases.size() - 1);
            assertEquals(u.id, p.userId);
            assertEquals("求购红色连衣裙200件", p.content);
            assertEquals(1, p.images.size());
            assertTrue(server.state().uploads.containsKey(p.images.get(0)));
        }
    }

    @Test
    public void aPhotoFromTheAlbumCanBeDeletedBeforeSending() throws Exception {
        loginAsTestUser();
        final PurchaseActivity a = open();
        tapCell(a, 0, R.id.add_image);
        choose(a, R.id.local_album);
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(LocalPictureActivity.class.getName(), pick.getComponent().getClassName());
        File f = new File(a.getCacheDir(), "album1.jpg");
        writeJpeg(f);
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(f.getAbsolutePath());
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picture_path_list", chosen));
        assertEquals(2, cells(a));

        tapCell(a, 0, R.id.image);
        Intent preview = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        GoodsAlbumNewActivity album = Robolectric.buildActivity(GoodsAlbumNewActivity.class, preview).setup().get();
        assertEquals("1/1", ((TextView) album.findViewById(R.id.current_page)).getText().toString());
        album.findViewById(R.id.delete).performClick();
        settle();
        DialogFragment confirm = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("delete_dialog");
        confirm.getDialog().findViewById(R.id.delete).performClick();
        assertTrue(album.isFinishing());
        Shadows.shadowOf(a).receiveResult(preview, Shadows.shadowOf(album).getResultCode(), Shadows.shadowOf(album).getResultIntent());
        assertEquals(1, cells(a));

        ((EditText) a.findViewById(R.id.reason)).setText("只要文字");
        a.findViewById(R.id.commit).performClick();
        waitFor(() -> a.isFinishing());
        synchronized (server.state()) {
            State.Purchase p = server.state().purchases.get(server.state().purchases.size() - 1);
            assertEquals("只要文字", p.content);
            assertTrue(p.images.isEmpty());
        }
    }
}
