package com.daldenia.Vegetables;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start here: the replacement shop server on a loopback port, then the launcher screen
 * that the manifest declares, run until the home tab has loaded. Prints the texts on the screen
 * and saves the window as target/start.png. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // The entry screen is found through the manifest's MAIN/LAUNCHER filter, not named here,
        // so a different launcher activity needs no change to this test.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing in the package matches the filter, and the
        // next line would then throw.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().visible().get();
        final View window = activity.getWindow().getDecorView();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The home tab counts as loaded once any shown text starts with "库存".
                for (String text : texts(window)) if (text.startsWith("库存")) return true;
                return false;
            }
        });
        // The clock starts only once the texts are up, giving the pictures a fixed 3000 ms after
        // that.
        final long shown = System.currentTimeMillis();
        await(new Callable<Boolean>() {   // the pictures load after the texts
            public Boolean call() { return System.currentTimeMillis() - shown > 3000; }
        });
        for (String text : texts(window)) System.out.println(text);

        // The decor view must have been laid out: createBitmap throws on a width or height of
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream does not create a
        // missing target directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved to target/start.png");
    }
}
