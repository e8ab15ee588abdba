package com.go.TapTap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TapTapTest {
	private TapTap game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(TapTap.class).setup().get();
	}

	@Test
	public void startsTheGame() {
		assertTrue(game.isResumed());
	}

	@Test
	public void showMoreGamesOpensTheGamesPage() {
		TapTap.showMoreGames();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", intent.getDataString());
	}

	@Test
	public void checkNetworkShowsADialogThatConfirmDismisses() {
		game.getUIHandler().sendEmptyMessage(TapTap.MESSAGE_CHECK_NETWORK);
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.CheckNetworkStatus), shadowOf(dialog).getMessage().toString());
		Button confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(game.getString(R.string.Confirm), confirm.getText().toString());
		confirm.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}
}
