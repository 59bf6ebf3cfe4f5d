/*
 * Drives the update prompt shown at launch through the version that StubServer is told to report.
 * Each test sets the stub.update.version system property before a signed-in launch, and the @After
 * method clears it so later tests start without it. The tests cover three cases: a download that
 * runs to a full bar and leaves no dialog and no package file, an offer whose version changes on
 * the server before it is confirmed, and which reported versions raise the dialog at all.
 */
package com.sh.teammanager.jobs;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.sh.teammanager.AppDriver;
import com.sh.teammanager.dialogs.UpgradeDialog;
import com.sh.teammanager.interfaces.OnProgressBarListener;
import com.sh.teammanager.views.own_views.NumberProgressBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 6: the upgrade that the main screen offers when update.json names a newer version. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenUpgradeTest {

	private final AppDriver phone = new AppDriver();

	@Before
	public void server() {
		StubServer.start();
	}

	@After
	public void version() {
		System.clearProperty("stub.update.version");
	}

	/**
	 * The property is set before the launch, so it is already in place when the launch checks for
	 * an update.
	 */
	private void launchWithServerVersion(String version) {
		System.setProperty("stub.update.version", version);
		phone.launchSignedIn("oWX_wangjianguo", "RT_wangjianguo");
	}

	@Test
	public void upgradeDownloadsWithProgressAndDropsAFileNotSignedAsThisApp() {
		launchWithServerVersion("1.1");
		assertTrue(phone.dialog() instanceof UpgradeDialog);
		assertEquals("版本号：1.1", phone.text("tv_version"));
		assertTrue(phone.text("tv_content").startsWith("1. 套餐搜索支持面积筛选"));
		NumberProgressBar bar = (NumberProgressBar) phone.view("bar");
		TextView size = (TextView) phone.view("tv_size");
		// Collects every progress value the bar reports after the confirm tap.
		final List<Integer> shown = new ArrayList<>();
		bar.setOnProgressBarListener(new OnProgressBarListener() {
			@Override
			public void onProgressChange(int current, int max) {
				shown.add(current);
			}
		});
		phone.tap("tv_confirm");
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The size label must hold a positive whole number with no leading zero.
		assertTrue(size.getText().toString().matches("[1-9][0-9]*"));
		assertEquals(100, bar.getProgress());
		// The first 100 must be the last report. For reports 10, 55, 100 both sides are 2, while a
		// repeat such as 55, 100, 100 gives 1 against 2.
		assertEquals("reports until the bar is full", shown.size() - 1, shown.indexOf(100));
		assertNull(phone.dialog());
		// After the download both the dialog and the package file under external storage are gone.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "zhujiabang.apk").exists());
	}

	@Test
	public void aDownloadTheServerNoLongerHasClosesTheDialog() {
		launchWithServerVersion("1.1");
		// Changing the reported version after the dialog showed 1.1 means the version it offers is
		// no longer the one the server names.
		System.setProperty("stub.update.version", "1.2");
		phone.tap("tv_confirm");
		assertNull(phone.dialog());
	}

	@Test
	public void onlyANewerVersionAsksAndCancelCloses() {
		// 1.0 and 0.9 raise nothing and 1.0.1 does, so only a version above the one the About
		// screen shows, 1.0, opens the dialog.
		launchWithServerVersion("1.0");
		assertNull(phone.dialog());
		launchWithServerVersion("0.9");
		assertNull(phone.dialog());
		launchWithServerVersion("1.0.1");
		assertTrue(phone.dialog() instanceof UpgradeDialog);
		phone.tap("tv_cancel");
		assertNull(phone.dialog());
	}
}
