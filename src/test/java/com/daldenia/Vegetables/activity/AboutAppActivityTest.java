/*
 * Checks that the about screen, reached from the third row of the settings list (index 2), shows
 * the label and version name the package manager reports for this package, plus an icon. Reading
 * both from PackageManager keeps the test valid when either one changes.
 */
package com.daldenia.Vegetables.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.R;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AboutAppActivityTest extends AppTest {

    @Test
    public void aboutAppShowsTheNameAndVersionThePackageGives() throws Exception {
        Activity setting = start(SettingActivity.class);
        RecyclerView rows = (RecyclerView) setting.findViewById(R.id.recyclerview);
        tap(row(rows, 2));
        Activity about = next(setting);
        assertTrue(about instanceof AboutAppActivity);
        String name = about.getPackageManager().getApplicationLabel(about.getApplicationInfo()).toString();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        String shown = texts(root(about)).toString();
        assertTrue(shown, shown.contains(name));
        assertTrue(shown, shown.contains(version));
        assertNotNull(((ImageView) about.findViewById(R.id.app_icon_iv)).getDrawable());
    }
}
