/*
 * Runs the shaver screen: onCreate reads the saved Configs, wires a tap on the animation view to
 * switch the shaver on and off, and wires a button that flips the blade adapter and saves the
 * settings at once. While the screen is resumed it follows battery broadcasts, scaled to 0..3 for
 * the animation, and, only when DISPARO_AUTOMATICO is set, the proximity sensor, where near starts
 * cutting and far goes back to the running sound. The ligado flag is shared by the tap listener,
 * the sensor callback and desligar, which onPause calls so nothing keeps sounding or vibrating
 * once the screen leaves.
 */
package com.CalvoVik.barbear;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Shaver screen: a tap on MinhaAnimation switches it on and off, with sound and vibration as
 * Configs says; the proximity sensor cuts when DISPARO_AUTOMATICO is set.
 */
public class Activity_Barbear extends Activity implements SensorEventListener {

	MinhaAnimation anim_view;

	Configs configs = new Configs();

	MediaPlayer som;
	Vibrator vibrador;
	SensorManager sensores;
	Sensor proximidade;

	boolean ligado = false;

	// Nivel da bateria, de 0 a 3: os quatro tracos de MinhaAnimation
	int bateria = 0;

	BroadcastReceiver receptorBateria = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Multiplying before dividing keeps integer precision: level 80 of 100 gives 320 / 100
			// = 3, level 30 gives 1, and level 100 gives 4, which min caps at the top value 3.
			bateria = Math.min(3, 4 * intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
					/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
			anim_view.actualizaBateria(bateria);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// The file name is read from the default instance before that instance is replaced by
			// the saved one.
			ObjectInputStream in = new ObjectInputStream(openFileInput(configs.NOME_FICHEIRO));
			configs = (Configs) in.readObject();
			in.close();
		} catch (FileNotFoundException e) {
			// primeira vez: ficam os valores de new Configs()
		} catch (Exception e) {
			// Any other read failure keeps the defaults and is only printed, so the screen still
			// opens.
			e.printStackTrace();
		}

		setContentView(R.layout.main2);

		// FAZER UM ADVIEW
		AdView adview = (AdView) findViewById(R.id.adView22);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.UNKNOWN);
		adview.loadAd(re);

		vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		sensores = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		proximidade = sensores.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		anim_view = (MinhaAnimation) findViewById(R.id.anim_view);
		anim_view.initAnimation(configs.lamina);
		anim_view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (ligado) {
					desligar();
				} else {
					ligado = true;
					// bateria already holds the current level at the first tap, because
					// registering for the sticky battery broadcast in onResume delivers it at
					// once.
					anim_view.liga(bateria);
					emFuncionamento();
				}
			}
		});

		findViewById(R.id.imageButton2).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				anim_view.trocarAdaptador();
				// The whole Configs object is rewritten, so every saved setting survives and the
				// next onCreate starts with the adapter state just chosen.
				configs.lamina = !configs.lamina;
				try {
					ObjectOutputStream out = new ObjectOutputStream(openFileOutput(configs.NOME_FICHEIRO, MODE_PRIVATE));
					out.writeObject(configs);
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver(receptorBateria, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Without this flag no listener is registered, so proximity events never reach
		// onSensorChanged.
		if (configs.DISPARO_AUTOMATICO) {
			sensores.registerListener(this, proximidade, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receptorBateria);
		sensores.unregisterListener(this);
		desligar();
	}

	public void onSensorChanged(SensorEvent event) {
		// A reading below the maximum range counts as near; with a range of 5, a value of 0 is
		// near and a value of 5 is far.
		if (event.values[0] < proximidade.getMaximumRange()) {
			// perto: corta
			if (ligado) {
				anim_view.trabalha();
			} else {
				ligado = true;
				// From off, a near reading switches the shaver on and starts cutting in one step.
				anim_view.ligaEtrabalha(bateria);
			}
			// somNum 2 picks the second set of sounds, and any other value picks the first.
			tocar(configs.somNum == 2 ? R.raw.cortar2 : R.raw.cortar1);
			vibrar();
		} else if (ligado) {
			// longe: volta ao ruido de fundo
			anim_view.para();
			// A far reading matters only while the shaver is on, and it returns to the running
			// sound and vibration.
			emFuncionamento();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	void emFuncionamento() {
		if (configs.RUIDO_DE_FUNDO) {
			tocar(configs.somNum == 2 ? R.raw.trabalhar2 : R.raw.trabalhar1);
		} else {
			// With background noise off, any cutting sound still looping is stopped instead of
			// being left on.
			pararSom();
		}
		vibrar();
	}

	void vibrar() {
		if (configs.VIBRAR) {
			// The pattern waits 0 ms, vibrates for 1000 ms and repeats from index 0, so vibration
			// runs without a break until desligar cancels it.
			vibrador.vibrate(new long[] { 0, 1000 }, 0);
		}
	}

	void tocar(int raw) {
		// The previous player is released first, so only one loop ever plays and the field keeps
		// the only reference.
		pararSom();
		som = MediaPlayer.create(this, raw);
		som.setLooping(true);
		som.start();
	}

	void pararSom() {
		if (som != null) {
			som.release();
			// Clearing the field makes a repeated call do nothing.
			som = null;
		}
	}

	void desligar() {
		ligado = false;
		anim_view.desliga();
		pararSom();
		vibrador.cancel();
	}
}
