package com.blogspot.obvezo.gmback_int;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuoteTest {

	private static Quote start() {
		return Robolectric.buildActivity(Quote.class).setup().get();
	}

	private static Bitmap shown(Quote quote) {
		return ((BitmapDrawable) ((ImageView) quote.findViewById(R.id.mImage)).getDrawable()).getBitmap();
	}

	@Test
	public void startShowsFirstPictureWithGreeting() {
		Quote quote = start();
		assertEquals("Good Morning Pictures", quote.getTitle().toString());
		assertEquals("Ad", ((TextView) quote.findViewById(R.id.adView)).getText().toString());
		Bitmap plain = Quote.getBitmapFromAsset(quote, "m1.jpg");
		Bitmap drawn = shown(quote);
		assertEquals(plain.getWidth(), drawn.getWidth());
		// Away from the greeting the picture is m1.jpg; on its line are white letters outlined in black.
		assertEquals(plain.getPixel(400, 300), drawn.getPixel(400, 300));
		boolean white = false, black = false;
		for (int x = 30; x < 300; x++) {
			white |= drawn.getPixel(x, 110) == Color.WHITE;
			black |= drawn.getPixel(x, 110) == Color.BLACK;
		}
		assertTrue(white && black);
	}
}
