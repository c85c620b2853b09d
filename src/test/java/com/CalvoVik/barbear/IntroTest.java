/*
 * Tests the intro screen through Robolectric: its two buttons, the ad slot, the three rotating
 * banners, the start of the shaver, the store link with and without the store app installed, and
 * the ad starts on back. Each test builds a new intro. desenhar finds out which bundled entry a
 * banner shows by catching the text it draws and matching it against the nome1..nome15 string
 * resources, and link resources with the same number give each entry's package. tocar is shared
 * with BarbearTest.
 */
package com.CalvoVik.barbear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

	final Application app = RuntimeEnvironment.getApplication();
	final ActivityController<Activity_Intro_b> controlo = Robolectric.buildActivity(Activity_Intro_b.class).setup();
	final Activity_Intro_b intro = controlo.get();

	static void tocar(View view) {
		// Touches a point just inside the view, and the idle that follows runs the click it posts.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the banner and returns the bundled entry (1 to 15) whose name it drew. */
	int desenhar(MyAdView banner) {
		final String[] texto = new String[1];
		// The canvas subclass keeps the last text drawn instead of drawing it, and that text
		// identifies the entry shown.
		banner.draw(new Canvas(Bitmap.createBitmap(320, 60, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				texto[0] = text;
			}
		});
		for (int i = 1; i <= 15; i++) {
			if (str("nome" + i).equals(texto[0])) return i;
		}
		throw new AssertionError("no bundled name drawn: " + texto[0]);
	}

	String str(String nome) {
		// Looks up a string resource by its name, for example "link3".
		return app.getString(app.getResources().getIdentifier(nome, "string", app.getPackageName()));
	}

	@Test
	public void opensWithButtonsAdSlotAndBannersThatNeverShowTheAppItself() {
		assertTrue(((Button) intro.findViewById(R.id.button1)).getText().length() > 0);
		assertTrue(((Button) intro.findViewById(R.id.button2)).getText().length() > 0);
		assertEquals(AdRequest.Gender.UNKNOWN, ((AdView) intro.findViewById(R.id.adView111)).request.gender);
		for (int id : new int[] { R.id.my_ad_view1, R.id.my_ad_view2, R.id.my_ad_view3 }) {
			MyAdView banner = (MyAdView) intro.findViewById(id);
			assertTrue(banner.getHeight() > 0);
			// The package drawn by each banner must differ from the app's own.
			assertNotEquals(app.getPackageName(), str("link" + desenhar(banner)));
		}
		// The fifth entry is the app's own package: a banner started on it draws another one.
		MyAdView banner = new MyAdView(intro, null);
		banner.initAnimation(intro, 4);
		assertEquals(app.getPackageName(), str("link5"));
		assertNotEquals(5, desenhar(banner));
	}

	@Test
	public void button1OpensTheShaver() {
		tocar(intro.findViewById(R.id.button1));
		assertEquals(Activity_Barbear.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// The shaver in front pauses the intro: paused, not destroyed.
		List<String> ciclo = new ArrayList<>();
		// A dynamic proxy records the name of every lifecycle callback; it is registered after
		// setup, so only calls from later steps are recorded.
		app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { Application.ActivityLifecycleCallbacks.class }, (proxy, metodo, args) -> {
					ciclo.add(metodo.getName());
					return null;
				}));
		controlo.pause();
		assertTrue(ciclo.toString(), ciclo.contains("onActivityPaused"));
		assertFalse(ciclo.toString(), ciclo.contains("onActivityDestroyed"));
	}

	@Test
	public void button2OpensTheStorePageInTheStoreAppOrElseAsALink() {
		tocar(intro.findViewById(R.id.button2));
		Intent link = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// With no component, the link is left for the system to resolve.
		assertNull(link.getComponent());

		PackageInfo loja = new PackageInfo();
		loja.packageName = "com.android.vending";
		// Once the store package is installed, the same data goes to that app's browser activity
		// instead.
		shadowOf(app.getPackageManager()).installPackage(loja);
		tocar(intro.findViewById(R.id.button2));
		Intent naLoja = shadowOf(app).getNextStartedActivity();
		assertEquals(link.getData(), naLoja.getData());
		assertEquals("com.android.vending.AssetBrowserActivity", naLoja.getComponent().getClassName());
	}

	@Test
	public void touchingABannerOpensTheDetailsOfTheEntryShown() {
		MyAdView banner = (MyAdView) intro.findViewById(R.id.my_ad_view2);
		int mostrada = desenhar(banner);
		tocar(banner);
		// The opened address is built from the link of the entry that was drawn just before the
		// tap.
		assertEquals("https://play.google.com/store/apps/details?id=" + str("link" + mostrada),
				shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void backFinishesAndStartsTheThreeAirpushAds() {
		// A key down alone already finishes the intro.
		intro.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(intro.isFinishing());
		// Checks the three ad starts and the order they were made in.
		assertEquals("[pushNotification false, iconAd, smartWall]", intro.airpush.started.toString());
	}

	@Test
	public void bannerShowsItselfOnlyWithoutANetwork() {
		MyAdView banner = new MyAdView(intro, null);
		// Robolectric starts with an active network, so the check returns null and the banner
		// measures to a height of 0.
		assertNull(banner.initAnimation_virifica(intro));
		banner.measure(0, 0);
		assertEquals(0, banner.getMeasuredHeight());

		// With no active network, the banner returns itself and measures to a height of 50.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		banner = new MyAdView(intro, null);
		assertSame(banner, banner.initAnimation_virifica(intro));
		banner.measure(0, 0);
		assertEquals(50, banner.getMeasuredHeight());
	}
}
