/*
 * Shows the intro screen, which has an entry button that opens Activity_Barbear, a button that
 * opens the developer's store listing, a banner AdView and three MyAdView panels. Each panel gets
 * a random starting entry from a different range. Pressing back finishes the activity and then
 * starts the Airpush notification, icon and smart-wall ads. Pressing the Home key ends the whole
 * process.
 */
package com.CalvoVik.barbear;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.airpush.android.Airpush;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class Activity_Intro_b extends Activity{
	
	
	// Animacão
	 MyAdView anim_view1,anim_view2,anim_view3;
	
	 Airpush airpush;
	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.intro_app2);			
	        
	        // FAZER UM ADVIEW 
	        AdView adview = (AdView) findViewById(R.id.adView111);

			AdRequest re = new AdRequest();
			re.setGender(AdRequest.Gender.UNKNOWN);
			adview.loadAd(re);
	        
         

	        
	        // Re-inflating replaces the view tree, so every findViewById below resolves against
	        // this newer layout, and the banner is loaded again on the new AdView further down.
	        setContentView(R.layout.intro_app2);			
	    	
			Button buttonEntra = (Button) findViewById(R.id.button1); 			
			buttonEntra.setOnClickListener(new View.OnClickListener() 
		    {
		      public void onClick(View v) 
		      {
		    	  Intent myInten = new Intent(Activity_Intro_b.this, Activity_Barbear.class );
            	  startActivity(myInten);
		      };
		    });
			
			// Barra de publicidade
	        Button buttonPub = (Button) findViewById(R.id.button2);
	        
	        

			
	        buttonPub.setOnClickListener(new View.OnClickListener() 
		    {
		      public void onClick(View v) 
		      {

		    	  	// The store's package is probed first because pinning the intent to that
		    	  	// package's activity only works when it is installed; otherwise a plain
		    	  	// ACTION_VIEW lets the system pick a handler for the URL.
		    	  	if(isAppInstalled("com.android.vending", Activity_Intro_b.this)){
				    	Intent intent=new Intent(Intent.ACTION_VIEW,
				    	Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
				    	intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
				    	startActivity(intent);
		    	  	}else{			    	  		
				    	 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
		    	  	}
			    	  
		      }
		    });

			
			// FAZER UM ADVIEW 
	        AdView adview11TT = (AdView) findViewById(R.id.adView111);

			AdRequest reTT = new AdRequest();
			reTT.setGender(AdRequest.Gender.UNKNOWN);
			adview11TT.loadAd(reTT);
	        
		    
			 MyAdView anim_view1 = (MyAdView) findViewById(R.id.my_ad_view1);
			 // Math.random()*2+0 truncates to 0 or 1, the second panel gets 3 to 5, and the third
			 // gets 6 to 8, so the three panels start on different entries.
			 anim_view1.initAnimation(Activity_Intro_b.this,(int)(Math.random()*2+0));
			
			 MyAdView anim_view2 = (MyAdView) findViewById(R.id.my_ad_view2);
			 anim_view2.initAnimation(Activity_Intro_b.this,(int)(Math.random()*3+3));

			 MyAdView anim_view3 = (MyAdView) findViewById(R.id.my_ad_view3);
			 anim_view3.initAnimation(Activity_Intro_b.this,(int)(Math.random()*3+6));

			 
    }
    
    
    
   
	@Override
	protected void onPause() {
		super.onPause(); 
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		

	}

	
	@Override
	public void onAttachedToWindow() {
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    if (keyCode == KeyEvent.KEYCODE_BACK) {

	    	// The activity is finished before the ad calls, and returning true below consumes the
	    	// key, so the default back handling does not run as well.
	    	this.onPause();
	    	this.finish();

	        airpush = new Airpush(Activity_Intro_b.this);
	        airpush.startPushNotification(false);
	        airpush.startIconAd();
	        airpush.startSmartWallAd();
	        	        
	        return true;
	    }
		if (keyCode == KeyEvent.KEYCODE_HOME) {

			this.onPause();
			// This terminates the process with status 1 instead of only finishing this activity.
			System.exit(1);// sair da aplicacão
		}
	    return super.onKeyDown(keyCode, event);
	}
	
		
		 /**
		  * Asks the package manager for the package's info, so the result is true only when that
		  * lookup returns and false when it throws NameNotFoundException.
		  */
		 boolean isAppInstalled(String packageName, Context context) 
		    {
		        PackageManager pm = context.getPackageManager();
			        boolean installed = false;
			    try
			    {
		                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		                installed = true;
		            } catch (PackageManager.NameNotFoundException e) {
		                installed = false;
		            }
		            
		        return installed;
		   }
    
}
