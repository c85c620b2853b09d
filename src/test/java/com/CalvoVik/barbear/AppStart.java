/*
 * Starts the app under Robolectric from its launcher intent, then replays the steps given in the
 * steps property. After each step it prints the sounds that are playing, the vibrator state and
 * the view tree, and saves a PNG of the screen. pilha imitates the task's back stack: abrir pushes
 * activities with the same pause, create and stop order a device uses, passo pops finishing ones
 * and resumes the one below, and frente is always the top entry. Every MediaPlayer the app creates
 * is collected in sons so that mostrar can report it.
 */
package com.CalvoVik.barbear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The app's start in its host, Robolectric: launches the manifest's launcher activity, then runs
 * the steps of -Dsteps (comma separated): a view's id name to tap it, back, near, far, a battery
 * level such as 40%, or reopen. After each step it prints the screen and what the app asked of the
 * host, and writes target/screen-N.png. Run: mvn -q test -Dtest=AppStart -Dsteps=button1
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	final Application app = RuntimeEnvironment.getApplication();
	final List<ActivityController<? extends Activity>> pilha = new ArrayList<>();
	final List<MediaPlayer> sons = new ArrayList<>();
	Sensor proximidade;

	@Test
	public void start() throws Exception {
		proximidade = aparelho();
		// Records each player as it is created, including ones the app releases later, so sons
		// only grows.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sons.add(player));

		Intent inicio = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("== start");
		abrir(inicio);
		mostrar();
		String passos = System.getProperty("steps", "");
		// An empty property gives no steps, because "".split(",") would yield one empty step.
		for (String passo : passos.isEmpty() ? new String[0] : passos.split(",")) {
			System.out.println("== " + passo.trim());
			passo(passo.trim());
			mostrar();
		}
	}

	void abrir(Intent intent) throws Exception {
		// Loads the target class from the intent's explicit component, so an intent with no
		// component cannot be opened here.
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// The current front is paused before the new activity is created and resumed, and stopped
		// only afterwards, as on a device.
		if (!pilha.isEmpty()) frente().pause();
		ActivityController<? extends Activity> nova = Robolectric.buildActivity(classe, intent).setup();
		if (!pilha.isEmpty()) frente().stop();
		pilha.add(nova);
	}

	ActivityController<? extends Activity> frente() {
		// The last entry is the front, and an empty stack throws.
		return pilha.get(pilha.size() - 1);
	}

	/** The device: a proximity sensor (range 5), a battery at 80%, and media that plays. */
	static Sensor aparelho() {
		Sensor proximidade = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
		// A range of 5 makes the far step send exactly 5, which is not below the range and so
		// reads as far.
		shadowOf(proximidade).setMaximumRange(5);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(proximidade);
		bateria(80);
		// Every source gets a 1000 ms duration and no preparation delay, so MediaPlayer.create
		// succeeds and playback starts straight away.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return proximidade;
	}

	static void bateria(int nivel) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", nivel).putExtra("scale", 100));
		// Running the main looper delivers the broadcast before this returns, so a check made
		// right after sees the new level.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void sensor(Sensor proximidade, float valor) {
		// Only listeners registered at this moment receive the event, so nothing happens when the
		// shaver has not registered for the sensor.
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(proximidade).setValues(new float[] { valor }).build());
	}

	void passo(String passo) throws Exception {
		Activity activity = frente().get();
		if (passo.equals("back")) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// A back press is sent as both key down and key up, as a real press would be.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (passo.equals("near") || passo.equals("far")) {
			// near sends 0, and far sends the maximum range itself.
			sensor(proximidade, passo.equals("near") ? 0 : proximidade.getMaximumRange());
		} else if (passo.endsWith("%")) {
			// For example, "40%" becomes a battery level of 40 out of 100.
			bateria(Integer.parseInt(passo.substring(0, passo.length() - 1)));
		} else if (passo.equals("reopen")) {
			// The front is torn down and built again from the same intent, so onCreate reads the
			// saved files once more.
			pilha.remove(pilha.size() - 1).pause().stop().destroy();
			abrir(activity.getIntent());
		} else {
			View view = activity.findViewById(activity.getResources().getIdentifier(passo, "id", app.getPackageName()));
			int[] xy = new int[2];
			view.getLocationInWindow(xy);
			// Taps the centre of the view in window coordinates and sends it through the decor
			// view, so normal hit testing picks the view that receives it.
			float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
			long t = SystemClock.uptimeMillis();
			View decor = activity.getWindow().getDecorView();
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
			// The up event comes 50 ms after the down, which makes a short tap rather than a long
			// press.
			decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		}
		// Click handlers are posted to the main looper, so they only run once it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every started intent, printing each one, but only opens those that target this
		// app's package; links to other apps are only printed.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			System.out.println("  intent: " + intent.getAction() + " " + intent.getData() + " " + intent.getComponent());
			if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) abrir(intent);
		}
		// A step such as back can leave the front finishing, in which case it is destroyed and the
		// activity below is restarted and resumed.
		if (frente().get().isFinishing()) {
			pilha.remove(pilha.size() - 1).pause().stop().destroy();
			if (!pilha.isEmpty()) frente().restart().resume();
		}
	}

	/**
	 * Numbers the screenshots from 0, one per call to mostrar.
	 */
	int ecra = 0;

	void mostrar() throws Exception {
		for (MediaPlayer som : sons) {
			// Released players are in END state, where calling isPlaying would throw, so their
			// state is checked first.
			if (shadowOf(som).getState() != ShadowMediaPlayer.State.END && som.isPlaying()) {
				System.out.println("  sound: " + app.getResources().getResourceEntryName(shadowOf(som).getSourceResId()));
			}
		}
		System.out.println("  vibrating: " + shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		if (pilha.isEmpty()) {
			System.out.println("  no activity");
			return;
		}
		Activity activity = frente().get();
		System.out.println("  activity: " + activity.getClass().getSimpleName());
		View raiz = activity.findViewById(android.R.id.content);
		vistas(raiz);
		// The bitmap takes the root view's size, so the screenshot covers the whole window,
		// including the decor.
		Bitmap imagem = Bitmap.createBitmap(raiz.getRootView().getWidth(), raiz.getRootView().getHeight(), Bitmap.Config.ARGB_8888);
		raiz.getRootView().draw(new Canvas(imagem));
		try (FileOutputStream out = new FileOutputStream("target/screen-" + ecra++ + ".png")) {
			imagem.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	void vistas(View view) {
		// Views without an id, and the content frame itself, are walked but not printed.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String texto = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName()
					+ texto + (view.isShown() && view.getHeight() > 0 ? " shown" : " hidden"));
		}
		if (view instanceof ViewGroup) {
			// Walks depth first, so the printed order follows the view tree.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) vistas(((ViewGroup) view).getChildAt(i));
		}
	}
}
