/*
 * Shows a one-line banner for one of fifteen apps, made of a stretched background, an icon and a
 * name, and opens that app's store page when touched. An initAnimation overload supplies the
 * Context and loads the parallel icon, name and package lists. The _virifica variants load only
 * when no network is active, and they return null and leave the view hidden otherwise. While
 * hidden, the view measures zero height and draws nothing. Each draw keeps or picks an entry index
 * and skips any entry whose package equals this app's own.
 */
package com.CalvoVik.barbear;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MyAdView extends View {
	/**
	 * Set by initAnimation and used for the own-package comparison and the connectivity lookup, so
	 * it must be assigned before either runs.
	 */
	Context context;
	private Paint paint;
	
	// Imagens
	private ArrayList<Bitmap> icons = new ArrayList<Bitmap>();
	
	// Textos
	private ArrayList<String> textos = new ArrayList<String>();
	
	// links
	private ArrayList<String> links = new ArrayList<String>();
	
	// AdapterImg
	private Bitmap imagemAgustada = null;
	
	// Fundo
	private Bitmap fundo= null;
	
	
	// controlo
	private int visivel = 0; // 1 visivel   0 oculto
	
	private boolean primeiraVez = true;
	
	/**
	 * A value of -1 means the next draw picks a random entry; otherwise it is the entry to keep
	 * showing.
	 */
	private int index = -1;
	
	// Tamanho do Icomn
	private int MedidaIncon = 45;
		
	
	// borda
	private int borda = 5;

	public MyAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas c) {
		
		// When drawn, the background sits at x=3, the icon at borda+3 = 8, and the text at
		// MedidaIncon+borda*2 = 45+10 = 55 with its baseline at y=30.
		if (visivel==1){// desenha se for visivel
		
			// executa apenas uma vez, quando o tamanho da view já é conhecido
			if (primeiraVez) {
				// The rescale waits for the first visible draw, when getWidth is known.
				RedimencionarPainelControlo();
				primeiraVez = false;
			}
				
			// An index at or past the last entry (14 of 15) is treated like -1. Any other index is
			// kept, so a panel seeded with 4 shows entry 4 on every redraw.
			if (index>=icons.size()-1){
				index=-1;
			}
			
			if(index==-1){
				index = (int)(Math.random() * icons.size());
			
				// The loop rerolls until the chosen entry's package differs from this app's own.
				while (context.getPackageName().equalsIgnoreCase(links.get(index))){
					// nao mostra ela propria na lista de apps
					index = (int)(Math.random() * icons.size());
				}
				
			}else{
			
				while (context.getPackageName().equalsIgnoreCase(links.get(index))){
					// nao mostra ela propria na lista de apps
					index = (int)(Math.random() * icons.size());
				}
			}
	
			// desenha o fundo
			c.drawBitmap(fundo, 3, 0, paint);


			// desenha o icon
			c.drawBitmap(icons.get(index) , borda+3, 0 , paint);

			// desenha o texto
			c.drawText(textos.get(index), MedidaIncon+borda*2, 30, paint);		
		}
		
		
	}
	

	
	// dimencionar as imagens
	private void RedimencionarPainelControlo() {		
		// Only the width is stretched, to the view width less 6, while the height stays the same.
		// For example, a 300x50 background in a 486-wide view becomes 480x50 with scales 1.6 and
		// 1.0.
		int largura = fundo.getWidth();
		
		int altura = fundo.getHeight(); // aqui o tamano correcto é obtido
		int newWidth = this.getWidth()-6;   //-3 px de cada lado
		int newHeight = altura;

		float scaleWidth = ((float) newWidth) / largura;
		float scaleHeight = ((float) newHeight) / altura;
		// create a matrix for the manipulation
		Matrix matrix = new Matrix();
		// resize the bit map
		matrix.postScale(scaleWidth, scaleHeight);
		// recreate the new Bitmap
		imagemAgustada = Bitmap.createBitmap(fundo, 0, 0, largura, altura, matrix,
				true);
		fundo = imagemAgustada;		
		imagemAgustada = null;
	}
	
	

	/**
	 * The icons are appended in the order 1 to 15, so list index i lines up with link and nome i+1
	 * from loadStrings. A second init call appends duplicates.
	 */
	private void loadImagens() {
		paint = new Paint(); 
		paint.setColor(Color.WHITE);
		
		paint.setTextSize(16.0f);
		paint.setAntiAlias(true);

		Resources res = this.getResources();

		
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon1));		
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon2));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon3));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon4));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon5));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon6));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon7));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon8));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon9));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon10));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon11));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon12));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon13));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon14));
		icons.add(BitmapFactory.decodeResource(res, R.drawable.ad_icon15));
		
		fundo = BitmapFactory.decodeResource(res, R.drawable.ad_banner_fundo);
		
	}
	
	
	/**
	 * links and textos grow in step with icons, so one index selects all three. The links are
	 * package names, because onTouchEvent appends them to a details?id= URL and onDraw compares
	 * them with getPackageName.
	 */
	private void loadStrings() {
		
		// links

		links.add( this.getResources().getString(R.string.link1));
		textos.add(this.getResources().getString(R.string.nome1));
		
		links.add( this.getResources().getString(R.string.link2));
		textos.add(this.getResources().getString(R.string.nome2));
		
		links.add( this.getResources().getString(R.string.link3));
		textos.add(this.getResources().getString(R.string.nome3));
		
		links.add( this.getResources().getString(R.string.link4));
		textos.add(this.getResources().getString(R.string.nome4));
		
		links.add( this.getResources().getString(R.string.link5));
		textos.add(this.getResources().getString(R.string.nome5));
		
		links.add( this.getResources().getString(R.string.link6));
		textos.add(this.getResources().getString(R.string.nome6));
		
		links.add( this.getResources().getString(R.string.link7));
		textos.add(this.getResources().getString(R.string.nome7));
		
		links.add( this.getResources().getString(R.string.link8));
		textos.add(this.getResources().getString(R.string.nome8));
		
		links.add( this.getResources().getString(R.string.link9));
		textos.add(this.getResources().getString(R.string.nome9));
		
		links.add( this.getResources().getString(R.string.link10));
		textos.add(this.getResources().getString(R.string.nome10));
		
		links.add( this.getResources().getString(R.string.link11));
		textos.add(this.getResources().getString(R.string.nome11));
		
		links.add( this.getResources().getString(R.string.link12));
		textos.add(this.getResources().getString(R.string.nome12));
		
		links.add( this.getResources().getString(R.string.link13));
		textos.add(this.getResources().getString(R.string.nome13));
		
		links.add( this.getResources().getString(R.string.link14));
		textos.add(this.getResources().getString(R.string.nome14));
		
		links.add( this.getResources().getString(R.string.link15));
		textos.add(this.getResources().getString(R.string.nome15));
	}
	 
	
    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {

        int measuredHeight = measureHeight(heightMeasureSpec);        
        int measuredWidth = measureWidth(widthMeasureSpec);
        
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
    
    private int measureWidth(int measureSpec) {
        // getWidth reports the last layout's width, which is 0 before the first layout, so on that
        // first pass only an EXACTLY spec yields a nonzero width.
        int preferred = getWidth();
        
        return getMeasurement(measureSpec, preferred);
    }

    private int measureHeight(int measureSpec) {
        int preferred;
        // When visible, the preferred height is the background's height, which the rescale leaves
        // unchanged.
        if (visivel ==1){
         preferred= fundo.getHeight();
        }else{
        	preferred = 0;
        }

        return getMeasurement(measureSpec, preferred);
    }

    /**
     * For example, with a preferred size of 50: an EXACTLY 100 spec gives 100, an AT_MOST 100 spec
     * gives 50, and an UNSPECIFIED spec gives 50.
     */
    private int getMeasurement(int measureSpec, int preferred) {
        int specSize = MeasureSpec.getSize(measureSpec);
        int measurement = 0;

        switch(MeasureSpec.getMode(measureSpec)) {
           case MeasureSpec.EXACTLY:
              // This means the width of this view has been given.
              measurement = specSize;
              break;
           case MeasureSpec.AT_MOST:
              // Take the minimum of the preferred size and what
              // we were told to be.
              measurement = Math.min(preferred, specSize);
              break;
           default:
              measurement = preferred;
              break;
        }

        return measurement;
     }

	@Override
	public boolean onTouchEvent(MotionEvent motion) {
		
		// The touch opens the entry chosen by the last draw. Returning true claims every touch
		// event, so the rest of the gesture is delivered here too.
		switch(motion.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	
        	Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+this.links.get(index)));
            getContext().startActivity(browse);
            
            break;

		}
		
		return true;
	}
	
	
		
	/**
	 * index stays at its current value, -1 on a fresh view, so the first draw picks a random
	 * entry.
	 */
	public void initAnimation(Context context) {
		this.context=context;
		
		visivel = 1;	
		
		loadImagens();
		loadStrings();
	
	}
	

	/**
	 * The view is enabled only when no network is active. When online it returns null without
	 * loading anything, so the view stays hidden and measures zero height.
	 */
	public MyAdView initAnimation_virifica(Context context) {
		this.context=context;
		
		
		if (!isNetworkAvailable()) {
			visivel = 1;	
			loadImagens();
			loadStrings();
			
		}else{
			return null;
		}
		
		return this;
	}
	
	
	/**
	 * The seeded index is used as-is on the first draw unless it is 14 or higher, or it points at
	 * this app's own package.
	 */
	public void initAnimation(Context context,int inde) {
		this.context=context;
		
		index = inde;
		visivel = 1;	
		
		loadImagens();
		loadStrings();
	}
	
	public MyAdView initAnimation_virifica(Context context,int inde) {
		this.context=context;
		
		
		if (!isNetworkAvailable()) {
			index = inde;
			visivel = 1;	
			loadImagens();
			loadStrings();
			
		}else{
			return null;
		}
		
		return this;
	}
		
	public void stopAnimation() {
		
		
	}
	
	 /**
	  * Returns true only when an active network exists and is both connected or connecting and
	  * available.
	  */
	 private boolean isNetworkAvailable() {
		 final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		 	NetworkInfo netInfo = cm.getActiveNetworkInfo();
	        
		 	if (netInfo != null && netInfo.isConnectedOrConnecting() && netInfo.isAvailable()) {
	            return true;
	        }
	        return false;
	    }
	

}
