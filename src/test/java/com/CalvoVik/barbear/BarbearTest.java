/*
 * Checks the shaver screen's behaviour through Robolectric: taps, lifecycle pauses, proximity
 * events and battery broadcasts go in, and the tests read back the activity's fields, the looping
 * sound resource, the shadow vibrator and the animation counters. Each test gets a new device from
 * AppStart.aparelho, with a proximity range of 5 and a battery at 80%, and settings saved with
 * guardar before abrir are read by onCreate. tocar comes from IntroTest and idles the looper after
 * each tap.
 */
package com.CalvoVik.barbear;

import static com.CalvoVik.barbear.AppStart.bateria;
import static com.CalvoVik.barbear.IntroTest.tocar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.os.Vibrator;

import com.google.ads.AdView;

import java.io.ObjectOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarbearTest {

	final Application app = RuntimeEnvironment.getApplication();
	final Sensor proximidade = AppStart.aparelho();

	void sensor(float valor) {
		AppStart.sensor(proximidade, valor);
	}

	/**
	 * Writes Configs the same way the activity does; it must be called before abrir, because only
	 * onCreate reads the file.
	 */
	void guardar(Configs configs) throws Exception {
		ObjectOutputStream out = new ObjectOutputStream(app.openFileOutput(configs.NOME_FICHEIRO, Context.MODE_PRIVATE));
		out.writeObject(configs);
		out.close();
	}

	static ActivityController<Activity_Barbear> abrir() {
		// setup runs create, start and resume, so the battery receiver and, if enabled, the sensor
		// listener are already registered.
		return Robolectric.buildActivity(Activity_Barbear.class).setup();
	}

	String som(Activity_Barbear barbear) {
		// Returns null when no sound is playing, and otherwise also checks that the sound loops.
		if (barbear.som == null || !barbear.som.isPlaying()) return null;
		assertTrue(barbear.som.isLooping());
		return app.getResources().getResourceEntryName(shadowOf(barbear.som).getSourceResId());
	}

	boolean vibra() {
		return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	static void desenhar(MinhaAnimation anim) {
		// Bitmap.createBitmap rejects a zero size, so the view must already be laid out.
		anim.draw(new Canvas(Bitmap.createBitmap(anim.getWidth(), anim.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void opensWithDefaultConfigsWhenNoneIsSaved() {
		Activity_Barbear barbear = abrir().get();
		assertTrue(barbear.anim_view.comAdaptador);
		assertTrue(((AdView) barbear.findViewById(R.id.adView22)).request != null);
		desenhar(barbear.anim_view);
	}

	@Test
	public void tappingSwitchesOnWithSoundAndVibrationAndAgainOrLeavingSwitchesOff() {
		ActivityController<Activity_Barbear> controlo = abrir();
		Activity_Barbear barbear = controlo.get();
		tocar(barbear.anim_view);
		// A battery at 80% gives 4 * 80 / 100 = 3 frames.
		assertEquals(3, barbear.anim_view.pausBateria);
		assertEquals("trabalhar1", som(barbear));
		assertTrue(vibra());

		tocar(barbear.anim_view);
		// Switching off sets the battery frame count to -1.
		assertEquals(-1, barbear.anim_view.pausBateria);
		assertNull(barbear.som);
		assertFalse(vibra());

		tocar(barbear.anim_view);
		// Pausing alone switches the shaver off, stopping its sound and vibration.
		controlo.pause();
		assertFalse(barbear.ligado);
		assertNull(barbear.som);
		assertFalse(vibra());
	}

	@Test
	public void batteryChangeWhileOnUpdatesTheFrame() {
		Activity_Barbear barbear = abrir().get();
		tocar(barbear.anim_view);
		// 4 * 30 / 100 = 1 frame.
		bateria(30);
		assertEquals(1, barbear.anim_view.pausBateria);
	}

	@Test
	public void batteryFillsOneFramePerDrawUpToTheLevelAndReplaysAfterSwitchOff() {
		MinhaAnimation anim = abrir().get().anim_view;
		anim.actualizaBateria(2);
		desenhar(anim);
		// While switched off, a battery update draws no frame.
		assertEquals(-1, anim.numTraco);

		anim.liga(2);
		// Each draw adds one frame until it reaches the level of 2, then the count stays there.
		for (int frame : new int[] { 0, 1, 2, 2 }) {
			desenhar(anim);
			assertEquals(frame, anim.numTraco);
		}
		anim.desliga();
		// Switching on again restarts the fill from frame 0.
		anim.liga(1);
		desenhar(anim);
		assertEquals(0, anim.numTraco);
	}

	@Test
	public void adapterToggleIsSavedForTheNextOpening() {
		Activity_Barbear barbear = abrir().get();
		tocar(barbear.findViewById(R.id.imageButton2));
		assertFalse(barbear.anim_view.comAdaptador);
		// A second activity reads the file the button saved.
		assertFalse(abrir().get().anim_view.comAdaptador);
	}

	@Test
	public void nearStartsCuttingAndFarGoesBackToTheRunningSound() {
		Activity_Barbear barbear = abrir().get();
		sensor(0);
		assertTrue(barbear.ligado);
		assertEquals(3, barbear.anim_view.pausBateria);
		assertEquals("cortar1", som(barbear));
		assertTrue(vibra());
		// 5 equals the range, so it reads as far.
		sensor(5);
		assertEquals("trabalhar1", som(barbear));
		sensor(0);
		assertEquals("cortar1", som(barbear));
	}

	@Test
	public void savedSomNum2PicksTheSecondSounds() throws Exception {
		Configs configs = new Configs();
		configs.somNum = 2;
		guardar(configs);
		Activity_Barbear barbear = abrir().get();
		tocar(barbear.anim_view);
		assertEquals("trabalhar2", som(barbear));
		sensor(0);
		assertEquals("cortar2", som(barbear));
	}

	@Test
	public void eachSettingOffStopsItsEffect() throws Exception {
		Configs configs = new Configs();
		configs.VIBRAR = false;
		configs.RUIDO_DE_FUNDO = false;
		configs.DISPARO_AUTOMATICO = false;
		guardar(configs);
		Activity_Barbear barbear = abrir().get();
		// With automatic triggering off, no listener is registered, so a near reading leaves the
		// shaver off.
		sensor(0);
		assertFalse(barbear.ligado);
		tocar(barbear.anim_view);
		assertTrue(barbear.ligado);
		assertNull(som(barbear));
		assertFalse(vibra());
	}
}
