/*
 * Draws a layered picture in an ImageView: a base image, an optional battery frame, an on or off
 * button image and an optional attachment image, all at one shared x offset. An initAnimation
 * overload must run first, because it decodes the bitmaps that the first onDraw rescales to the
 * view's height. After that, liga, actualizaBateria and desliga change state and request redraws.
 * onDraw then steps the battery frame one index per redraw, 555 ms apart, until it reaches the
 * target index.
 */
package com.CalvoVik.barbear;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;

public class MinhaAnimation extends ImageView  {

	// ARRAY de Sprites para animação
    private ArrayList<Bitmap> bateria = new ArrayList<Bitmap>();

	// Imagem base (nas a animação)
	
	    private Bitmap maquina;
	    private Bitmap adaptador;
	    private Bitmap botaoOff;
	    private Bitmap botaoOn;
	    /**
	     * This is the target index into the four battery frames, so the usable values are 0 to 3;
	     * -1 means no battery layer is drawn.
	     */
	    int pausBateria = -1; // -1 sem bateria
	        

	// Imagem Ajustada
	private Bitmap Ajustado;
	
	// Controlo
	private boolean ligado = false;
	
	// Mostrar adaptador
	boolean comAdaptador = false;
	
	// Primeira vez executar
	private boolean primeiraVez = true;	
	
	
	Paint paint; 
		
	
	public MinhaAnimation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas c) {
		
		// executa apenas uma vez, quando o tamanho da view já é conhecido
		if (this.primeiraVez) {
			// The rescale waits for the first draw because getHeight is only known once layout has
			// run.
			RedimencionarPainelControlo();
			this.primeiraVez = false;
		}
		
		// desenha o fundo
		c.drawBitmap(maquina, (this.getWidth()-botaoOff.getWidth())/2, 0, paint);
		

		
		// desenha o traco da bateria
		if(pausBateria > -1){
			// numTraco climbs toward pausBateria by one per draw, and each step schedules another
			// draw. For example, from -1 with a target of 2, frames 0, 1 and 2 are shown across
			// three delayed redraws, and then rescheduling stops. A lower target never steps the
			// frame back; only desliga resets numTraco.
			if(numTraco<pausBateria){
				numTraco++;
				   	this.postInvalidateDelayed(555); // faz a animacão
			}
			c.drawBitmap(bateria.get(numTraco), (this.getWidth()-botaoOff.getWidth())/2, 0, paint);
		}
		
		// desenha a superficie
		// botões
		if (ligado) {
			// The button layer is chosen by ligado.
			c.drawBitmap(botaoOn, (this.getWidth()-botaoOff.getWidth())/2, 0, paint);
		} else {
			c.drawBitmap(botaoOff, (this.getWidth()-botaoOff.getWidth())/2, 0, paint);
		}
		
		// desenha o adaptador
		if (comAdaptador) {
			c.drawBitmap(adaptador, (this.getWidth()-botaoOff.getWidth())/2, 0, paint);
		}
		

	}
	

	
	// dimencionar as imagens para a altura da view
	private void RedimencionarPainelControlo() {		
		// Everything is scaled by one matrix built from the on-button's aspect ratio. For example,
		// with a 100x200 button and a view 400 high, newWidth = 400*100/200 = 200, so both scales
		// are 2.0. The base, attachment and off-button bitmaps are cut to the on-button's size
		// before scaling, so they must be at least that large.
		int largura = botaoOn.getWidth();
		
		int altura = botaoOn.getHeight(); // aqui o tamano correcto é obtido
		int newWidth = this.getHeight() * largura / altura;
		int newHeight = this.getHeight();

		float scaleWidth = ((float) newWidth) / largura;
		float scaleHeight = ((float) newHeight) / altura;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		Ajustado = Bitmap.createBitmap(maquina, 0, 0, largura, altura, matrix,
				true);
		maquina = Ajustado;		
		
		Ajustado = Bitmap.createBitmap(adaptador, 0, 0, largura, altura, matrix,
				true);
		adaptador = Ajustado;
		
		Ajustado = Bitmap.createBitmap(botaoOn, 0, 0, largura, altura, matrix,
				true);
		botaoOn = Ajustado;
		
		Ajustado = Bitmap.createBitmap(botaoOff, 0, 0, largura, altura, matrix,
				true);
		botaoOff = Ajustado;
		
		for (int i = 0; i < bateria.size(); i++) {
			// Each battery frame keeps its own full size and gets only the shared scale.
			largura = bateria.get(i).getWidth();
			altura = bateria.get(i).getHeight();

			// recreate the new Bitmap
			Ajustado = Bitmap.createBitmap(bateria.get(i), 0, 0, largura, altura, matrix,
					true);
			bateria.set(i, Ajustado);
		}	
		
		Ajustado = null;
	}
	
	

	/**
	 * Every call appends four more frames to bateria, so the list holds exactly bateria1 to
	 * bateria4 at indexes 0 to 3 only after a single call.
	 */
	private void loadAnimation() {
		paint = new Paint(); 
		Resources res = this.getResources();
		
			bateria.add(BitmapFactory.decodeResource(res, R.drawable.bateria1));	
			bateria.add(BitmapFactory.decodeResource(res, R.drawable.bateria2));	
			bateria.add(BitmapFactory.decodeResource(res, R.drawable.bateria3));	
			bateria.add(BitmapFactory.decodeResource(res, R.drawable.bateria4));	
			
			
		maquina = BitmapFactory.decodeResource(res, R.drawable.maquina);	
		adaptador = BitmapFactory.decodeResource(res, R.drawable.lamina);	
		botaoOn = BitmapFactory.decodeResource(res, R.drawable.botao_ligado);	
		botaoOff = BitmapFactory.decodeResource(res, R.drawable.botao_desligado);	
	

	}

	
	public void initAnimation() {
		ligado = false;
		loadAnimation();	
		
		this.postInvalidate();
		this.postInvalidate();
	}
	
	public void initAnimation(boolean adaptador) {
		ligado = false;
		comAdaptador = adaptador;
		loadAnimation();	
		
		this.postInvalidate();
		this.postInvalidate();
	}
	
	/**
	 * Setting the target before loading makes the battery layer visible from the first draw even
	 * though the machine is off.
	 */
	public void initAnimation(int pausBateri) {
		this.pausBateria = pausBateri;
		ligado = false;
		loadAnimation();	
		
		this.postInvalidate();
		this.postInvalidate();
	}
	


	/**
	 * The update is ignored while off, so the target only changes once liga or ligaEtrabalha has
	 * run.
	 */
	public void actualizaBateria(int pausBateri) {
		if (ligado){
			this.pausBateria = pausBateri;	
			this.postInvalidate();
		}
	}
	
	/**
	 * numTraco is not reset here, so the animation continues from the last frame shown and does
	 * not restart at frame 0.
	 */
	public void liga(int pausBateri) {
		this.pausBateria = pausBateri;
		ligado = true;
		this.postInvalidate();
	}
	
	int numTraco = -1;
	/**
	 * Only requests a redraw; the state is unchanged.
	 */
	public void trabalha() {
		this.postInvalidate();
	}
	
	public void ligaEtrabalha(int pausBateri) {
		this.pausBateria = pausBateri;
		ligado = true;
		this.postInvalidate();
	}
	
	public void para() {
		this.postInvalidate();
	}
	
	/**
	 * Resetting numTraco to -1 makes the next switch-on animate again from frame 0.
	 */
	public void desliga() {
		ligado = false;
		pausBateria = -1;
		
		numTraco = -1;
		this.postInvalidate();
	}
	
	
			
	public void trocarAdaptador() {
		comAdaptador = !comAdaptador ;	
		this.postInvalidate();
	}

	public void definirAdaptador(boolean comAdaptador2) {
		comAdaptador = comAdaptador2 ;	
		this.postInvalidate();
	}
	
	

}
