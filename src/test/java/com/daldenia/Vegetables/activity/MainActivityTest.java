/*
 * Drives the launcher screen under Robolectric. A shared goods link must open the matching goods
 * detail, both when it starts the app and when it reaches the app while running. The update prompt
 * must lead through the storage permission to a download with its own progress dialog and an
 * install request, or end with a toast when cancelled, refused or failing. Back must ask before
 * closing. The download tests swap RxJava's IO scheduler for one held on a latch, and the @After
 * method restores the hooks so no later test inherits it.
 */
package com.daldenia.Vegetables.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.daldenia.Vegetables.AppTest;
import com.daldenia.Vegetables.http.UrlConstant;
import com.daldenia.Vegetables.http.util.ProgressDialogUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void aSharedGoodsLinkOpensThatGoodsDetail() {
        // The link is the shared-goods URL with goods id 4 appended. The browsable category
        // matches how a browser fires such a link, so the resolve below checks the manifest's
        // filter and not just the class name.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConstant.BASE_URL + UrlConstant.SHARE_GOODS_URL + 4));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);

        // Making the intent explicit lets Robolectric build MainActivity with exactly the intent
        // the package manager resolved.
        link.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Advancing the main looper a whole second runs anything the launch posted with a delay
        // before the started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Activity detail = next(main);
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        awaitText(detail, "土豆");
    }

    @Test
    public void aSharedGoodsLinkSentToTheRunningAppOpensThatGoodsDetail() {
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for home content makes sure the app is fully running before the link arrives, so
        // this covers the new-intent path rather than a fresh launch.
        awaitText(running.get(), "查看更多 >");
        // As the system hands a singleTask screen a new intent: paused, the intent, resumed.
        running.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConstant.BASE_URL + UrlConstant.SHARE_GOODS_URL + 15))).resume();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Activity detail = next(running.get());
        assertEquals(GoodsDetailActivity.class, detail.getClass());
        awaitText(detail, "土鸡蛋");
    }

    /** The download's progress dialog (not the loading dialog requests show). */
    private static ProgressDialog downloadDialog() {
        ProgressDialog found = null;
        // Every shown dialog is scanned and the last match is kept, so with several download
        // dialogs the most recent wins; null means none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && !(d instanceof ProgressDialogUtil)) found = (ProgressDialog) d;
        }
        return found;
    }

    /** The install request among the screens the app asked to start, or null. */
    private static Intent installRequest(MainActivity main) {
        // Each step takes one start request off the recorded queue, so everything up to and
        // including the first ACTION_VIEW is consumed and a second call only sees later starts.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) return i;
        }
        return null;
    }

    /**
     * Holds the app's background work until released. A download over a real network outlasts
     * the frame that shows its dialog; here the server is local and the main looper slow, so the
     * test lets that frame pass first.
     */
    private static CountDownLatch holdBackgroundWork() {
        final CountDownLatch release = new CountDownLatch(1);
        // Each task gets its own thread that blocks until the latch opens, so one countDown lets
        // all held work run at once; an interrupted thread drops its task without running it.
        final Scheduler held = Schedulers.from(new Executor() {
            public void execute(final Runnable task) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            release.await();
                        } catch (InterruptedException e) {
                            return;
                        }
                        task.run();
                    }
                }).start();
            }
        });
        // Every Schedulers.io() user in the process gets the held scheduler until
        // RxJavaHooks.reset runs.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            public Scheduler call(Scheduler io) { return held; }
        });
        return release;
    }

    @After
    public void releaseBackgroundWork() {
        // Removes the hook installed by holdBackgroundWork; tests that never installed it are
        // unaffected.
        RxJavaHooks.reset();
    }

    private static void answerStoragePermission(MainActivity main, int answer) {
        // The app must have asked for read access to external storage. The answer is then fed back
        // with the request code it used, as if the user replied to the system dialog.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{answer});
        idle();
    }

    @Test
    public void offersTheNewVersionDownloadsItWithProgressAndAsksToInstallIt() {
        final MainActivity main = launch();
        awaitDialog("新版本提示!");
        // The hook goes in before the tap, so the download started by the permission answer waits
        // on the latch.
        CountDownLatch download = holdBackgroundWork();
        tap(main, "确定");
        answerStoragePermission(main, PackageManager.PERMISSION_GRANTED);
        // Captured while the download is held, so the dialog exists before any progress arrives.
        final ProgressDialog progress = downloadDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the frame showing the dialog
        download.countDown();
        // Success means the screen finishes itself and the dialog reached 100.
        await(new Callable<Boolean>() {
            public Boolean call() { return main.isFinishing() && progress.getProgress() == 100; }
        });
        assertFalse(progress.isShowing());
        Intent install = installRequest(main);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install request points to must hold all 262144 bytes expected of the
        // download.
        assertEquals(262144, new File(install.getData().getPath()).length());
    }

    @Test
    public void aDownloadThatFailsClosesItsProgressAndSaysSo() {
        MainActivity main = launch();
        awaitDialog("新版本提示!");
        // the package can't be saved: its place on the storage is taken by a folder
        assertTrue(new File(Environment.getExternalStorageDirectory(), "caiduoxian.apk").mkdirs());
        tap(main, "确定");
        answerStoragePermission(main, PackageManager.PERMISSION_GRANTED);
        final ProgressDialog progress = downloadDialog();
        // Only the dialog closing is awaited; the toast and the missing install request then show
        // it closed through failure.
        await(new Callable<Boolean>() {
            public Boolean call() { return !progress.isShowing(); }
        });
        assertEquals("新版本下载失败", toast());
        assertFalse(main.isFinishing());
        assertTrue(installRequest(main) == null);
    }

    @Test
    public void aCancelledOrRefusedUpdateDownloadsNothing() {
        MainActivity main = launch();
        Dialog update = awaitDialog("新版本提示!");
        tap(main, "取消");
        assertEquals("已取消", toast());
        assertFalse(update.isShowing());

        // Coming back to the screen is expected to offer the update again, so the refusal path
        // runs on the same activity.
        backTo(main);
        awaitDialog("新版本提示!");
        tap(main, "确定");
        // A denied permission must stop before any download starts: no progress dialog and no
        // install request.
        answerStoragePermission(main, PackageManager.PERMISSION_DENIED);
        assertEquals("请开启SD卡存储权限!", toast());
        assertFalse(main.isFinishing());
        assertTrue(installRequest(main) == null && downloadDialog() == null);
    }

    @Test
    public void backAsksBeforeLeavingTheApp() {
        MainActivity main = launch();
        awaitDialog("新版本提示!");
        // The first Back is answered with cancel and must leave the app open; the second with
        // confirm, after which the screen finishes.
        for (String answer : new String[]{"取消", "确定"}) {
            pressBack(main);
            assertFalse(main.isFinishing());
            assertTrue(find(dialogView(), "确定退出菜多鲜吗?") != null);
            tap(main, answer);
        }
        assertTrue(main.isFinishing());
    }
}
