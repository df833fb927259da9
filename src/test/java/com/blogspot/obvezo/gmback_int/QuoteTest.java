/*
 * Drives the Quote activity under Robolectric and checks what a user would see or trigger. Each
 * test builds a fresh, resumed activity with start(), then clicks views, dispatches touches or
 * keys, or calls onOptionsItemSelected. Results are read from the views, from Robolectric shadows
 * (started intents, toasts, the wallpaper bitmap) or from Quote's own fields and methods. The ad
 * behaviour seen here comes from the ad stubs: the banner's text and the interstitial's toast.
 */
package com.blogspot.obvezo.gmback_int;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives bitmaps real decoded pixels, which every getPixel and sameAs
 * comparison below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteTest {

	/**
	 * setup() takes the activity through create, start and resume and makes it visible, so views
	 * exist and are laid out before a test touches them.
	 */
	private static Quote start() {
		return Robolectric.buildActivity(Quote.class).setup().get();
	}

	private static Bitmap shown(Quote quote) {
		return ((BitmapDrawable) ((ImageView) quote.findViewById(R.id.mImage)).getDrawable()).getBitmap();
	}

	/**
	 * Sends down, move and up 20 ms apart at a constant y of 200, so dy is 0. A 250 px move clears
	 * SimpleGestureFilter's 100 px minimum; 50 to 300 gives dx +250, which is direction 3.
	 */
	private static void swipe(Quote quote, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		quote.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		quote.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		quote.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	/**
	 * Checks the index, then one pixel at (400, 300) against the plain asset; that spot lies away
	 * from the greeting.
	 */
	private static void assertShows(Quote quote, int index) {
		assertEquals(index, quote.ImageIndex);
		assertEquals(Quote.getBitmapFromAsset(quote, "m" + index + ".jpg").getPixel(400, 300), shown(quote).getPixel(400, 300));
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees the next one
	 * started.
	 */
	private static Intent chosen(Quote quote, String title) {
		Intent chooser = shadowOf(quote).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void startShowsFirstPictureWithGreeting() {
		Quote quote = start();
		assertEquals("Good Morning Pictures", quote.getTitle().toString());
		// The banner reads Ad because the AdView stub sets that text in loadAd.
		assertEquals("Ad", ((TextView) quote.findViewById(R.id.adView)).getText().toString());
		Bitmap plain = Quote.getBitmapFromAsset(quote, "m1.jpg");
		Bitmap drawn = shown(quote);
		assertEquals(plain.getWidth(), drawn.getWidth());
		// Away from the greeting the picture is m1.jpg; on its line are white letters outlined in black.
		assertEquals(plain.getPixel(400, 300), drawn.getPixel(400, 300));
		// Scans row 110 from x 30 to 299; one pure white and one pure black pixel are enough.
		boolean white = false, black = false;
		for (int x = 30; x < 300; x++) {
			white |= drawn.getPixel(x, 110) == Color.WHITE;
			black |= drawn.getPixel(x, 110) == Color.BLACK;
		}
		assertTrue(white && black);
	}

	@Test
	public void buttonsAndSwipesStepThroughPicturesAndWrap() {
		Quote quote = start();
		// From picture 1, Prev wraps to 239 and Next wraps back to 1.
		quote.findViewById(R.id.btPrev).performClick();
		assertShows(quote, 239);
		quote.findViewById(R.id.btNext).performClick();
		assertShows(quote, 1);
		swipe(quote, 50, 300); // left to right steps back
		assertShows(quote, 239);
		// 300 to 50 gives dx -250, which is direction 4 and steps forward.
		swipe(quote, 300, 50);
		assertShows(quote, 1);
		swipe(quote, 300, 50);
		assertShows(quote, 2);
	}

	@Test
	public void shareSavesShownPictureAndOffersIt() throws Exception {
		Quote quote = start();
		quote.findViewById(R.id.btShare).performClick();
		Intent send = chosen(quote, "Share Image");
		assertEquals("image/jpeg", send.getType());
		// The test expects the shared file in the cache directory, as wide as the ImageView.
		File saved = new File(quote.getCacheDir(), "Image.jpeg");
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
		Bitmap image = BitmapFactory.decodeStream(new FileInputStream(saved));
		assertEquals(quote.findViewById(R.id.mImage).getWidth(), image.getWidth());
	}

	@Test
	public void shareAppSendsStoreLink() {
		Quote quote = start();
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_shareapp));
		Intent send = chosen(quote, "Share via");
		assertEquals("text/plain", send.getType());
		assertEquals("Get this app: ", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Good morning pictures with greetings in 19 languages:\n"
				+ " https://play.google.com/store/apps/details?id=com.blogspot.obvezo.gmback_int",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void wallpaperIsThePlainPicture() {
		Quote quote = start();
		quote.findViewById(R.id.btNext).performClick();
		quote.findViewById(R.id.btSetWallpaper).performClick();
		// sameAs compares every pixel, so the greeting must not be drawn on the wallpaper.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(quote)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertTrue(wallpaper.sameAs(Quote.getBitmapFromAsset(quote, "m2.jpg")));
		assertEquals("The wallpaper is set", ShadowToast.getTextOfLatestToast());
		quote.ImageIndex = 240; // no such asset: the IOException's message is shown
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_SetWallpaper));
		assertEquals("m240.jpg", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutAndSettingsOpenTheirScreens() {
		Quote quote = start();
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
		Intent about = shadowOf(quote).getNextStartedActivity();
		assertEquals(About.class.getName(), about.getComponent().getClassName());
		// Each screen is built from the intent it was started with, which checks that its layout
		// inflates.
		Activity screen = Robolectric.buildActivity(About.class, about).setup().get();
		TextView name = (TextView) ((ViewGroup) shadowOf(screen).getContentView()).getChildAt(0);
		assertEquals("Good Morning Pictures", name.getText().toString());
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
		// Settings is expected to be started for a result, with request code 2.
		ShadowActivity.IntentForResult forResult = shadowOf(quote).getNextStartedActivityForResult();
		assertEquals(2, forResult.requestCode);
		Intent settings = forResult.intent;
		assertEquals(Settings.class.getName(), settings.getComponent().getClassName());
		screen = Robolectric.buildActivity(Settings.class, settings).setup().get();
		assertEquals("Settings", ((TextView) shadowOf(screen).getContentView()).getText().toString());
		// Back finishes Settings, since the activity does not override back handling.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rateAppOpensMarketOrToasts() {
		Quote quote = start();
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rateapp));
		assertEquals(Uri.parse("market://details?id=com.blogspot.obvezo.gmback_int"), shadowOf(quote).getNextStartedActivity().getData());
		// From here Robolectric throws ActivityNotFoundException for intents that no activity
		// resolves, so the market intent fails and the toast path runs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_rateapp));
		assertEquals("Can not access the market", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ourAppsOpensMarketSearch() {
		Quote quote = start();
		Uri search = Uri.parse("market://search?q=pub:MillenniumDroid");
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ourapps));
		assertEquals(search, shadowOf(quote).getNextStartedActivity().getData());
		quote.findViewById(R.id.btmarket).performClick();
		assertEquals(search, shadowOf(quote).getNextStartedActivity().getData());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		quote.findViewById(R.id.btmarket).performClick(); // no market: the button does nothing
		// Null because this test has shown no toast yet.
		assertNull(ShadowToast.getLatestToast());
		// The menu item, unlike the button, toasts on the same failure.
		quote.onOptionsItemSelected(new RoboMenuItem(R.id.menu_ourapps));
		assertEquals("Can not access the market", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void languageFollowsDeviceAndList() {
		// Set before start() so the activity sees German when it is created; indexes 5 and 8
		// depend on the order of the language list.
		Locale.setDefault(Locale.GERMAN);
		Quote quote = start();
		assertEquals(5, quote.getActionBar().getSelectedNavigationIndex());
		assertEquals("Guten Morgen", quote.getStringValue("good_morning"));
		Bitmap german = shown(quote);
		quote.getActionBar().setSelectedNavigationItem(8);
		assertEquals("Selamat pagi", quote.getStringValue("good_morning"));
		assertFalse(shown(quote).sameAs(german));
	}

	@Test
	public void unknownDeviceLanguageFallsBackToFirstEntry() {
		// nl has no entry, so the first entry, index 0, is chosen.
		Locale.setDefault(new Locale("nl"));
		Quote quote = start();
		assertEquals(0, quote.getActionBar().getSelectedNavigationIndex());
		assertEquals("صباح الخير", quote.getStringValue("good_morning"));
	}

	@Test
	public void interstitialShowsOnFirstAndEleventhActionOnly() {
		Quote quote = start();
		// A new toast after a click marks an interstitial, since the InterstitialAd stub shows one
		// in show().
		List<Integer> shownOn = new ArrayList<>();
		for (int action = 1; action <= 25; action++) {
			int before = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
			// Odd actions press Next and even ones Prev, so the picture only moves between 1 and
			// 2.
			quote.findViewById(action % 2 == 0 ? R.id.btPrev : R.id.btNext).performClick();
			if (shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size() > before) shownOn.add(action);
		}
		// Action 21 must show none, even though it is ten actions after 11.
		assertEquals(List.of(1, 11), shownOn);
	}

	@Test
	public void backFinishes() {
		Quote quote = start();
		// A full down and up pair is sent, since back is acted on when the key is released.
		quote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		quote.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(quote.isFinishing());
	}
}
