package com.fennotra.afa.buyers.afa_buyers.moudle.home.newstyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fennotra.afa.buyers.afa_buyers.R;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.HomeActivity;
import com.fennotra.afa.buyers.afa_buyers.moudle.home.seek.SearchResultActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class J7ShotTmpTest extends DiscoverTestBase {
    @Test
    public void shots() throws Exception {
        loginAsTestUser();
        HomeActivity home = start(HomeActivity.class, null);
        settle(); settle(); settle();
        shot(home, "/tmp/j7_home.png");
        home.findViewById(R.id.tab_find_goods).performClick();
        settle(); settle(); settle();
        shot(home, "/tmp/j7_find.png");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        i.putExtra("keyword", "男装");
        i.putExtra("search_type", 2);
        Activity r = start(SearchResultActivity.class, i);
        settle(); settle();
        shot(r, "/tmp/j7_shops.png");
        i.putExtra("search_type", 1);
        i.putExtra("keyword", "裙");
        r = start(SearchResultActivity.class, i);
        settle(); settle();
        shot(r, "/tmp/j7_goods.png");
    }

    private static void shot(Activity a, String path) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
