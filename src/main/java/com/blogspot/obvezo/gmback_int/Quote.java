package com.blogspot.obvezo.gmback_int;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class Quote extends Activity implements SimpleGestureFilter.SimpleGestureListener{
	
	public Context MainContext;
	int rowid = -1;
	private SimpleGestureFilter detector;

	private InterstitialAd iAD;
    private Boolean iADShown = false;	

    private LinearLayout layout;

	int ImageIndex = 1; // index for first image
	/**
	 * Must equal the number of mN.jpg files in assets, numbered from 1 with no gaps.
	 */
	int MaxImages = 239; // number of images
    ImageView mImage;	
	ProgressDialog mProgressDialog;

    private Integer MY_REQUEST_ID = 1;
    private Integer REQUEST_SETTINGS = 2;
    private Integer alpha = 150;
    private Integer LeftMargin = 20;
    private Integer RightMargin = 20;
    private Integer TopMargin = 60;
    private Integer BottomMargin = 30;

	boolean debug = false;
	private int selectedItem;
    private String Language = "";
    private String gLocal = "en";

    private Integer AD_ShowCount = 0;  // the count of ad to limit the ad show up to 2 times
    private Integer AD_Action = 0;  // reset after 10 actions

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainContext = this;
		//require orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	farsi.isFarsiConversionNeeded = false;
        }

        detector = new SimpleGestureFilter(this, this);

	    //Instantiate the dialog box for later
		mProgressDialog = new ProgressDialog(MainContext);

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);
		
		//Load the layout xml
		setContentView(R.layout.activity_quote);
	    
	    ad_load();  //load ad

	    // The banner and the interstitial are loaded separately. The test-device entry applies to
	    // the emulator only.
	    AdView adView = this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .build();
	    adView.loadAd(adRequest);
	    
	    
	    //The title bar
		gLocal = java.util.Locale.getDefault().getLanguage(); 
		this.setTitle(getStringValue("app_name"));
			    
	    //load the buttons and assign every button to its own function
	    addListenerOnButton_next();  //the next button
	    addListenerOnButton_prev();  //the prev button
	    addListenerOnButton_share(); //the share button
	    addListenerOnButton_market(); //the more button
	    addListenerOnButton_SetWallpaper(); //the set wallpaper button
	    
	    //load the action menu in the title bar
	    ActionMenu();
	    
    	// Runs last, once the views and the title strings are in place.
    	Image_Display();
	}

	
	@Override
	public void onBackPressed()
	{
	    // Closes this activity right away rather than taking any other back-navigation path.
	    finish(); 
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
	    boolean result = true;
	    Intent i;
	    switch (item.getItemId())
	    {
	        case R.id.menu_share:
	        	Image_Share();
	            break;
	            
	        case R.id.menu_shareapp:
	        	App_Share();
	            break;
	            
	        case R.id.menu_SetWallpaper:
	        	SetWallpaper();
	        	break;
	            
	        case R.id.menu_about:
	            i = new Intent(this, com.blogspot.obvezo.gmback_int.About.class);
	            startActivity(i);
	            break;            

	        case R.id.menu_settings:
	            i = new Intent(this, Settings.class);
	            startActivityForResult(i, REQUEST_SETTINGS);
	            break;        	
	            
	        case R.id.menu_rateapp:
	        	Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
	        	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        	try {
	        		startActivity(goToMarket);
	        	} catch (ActivityNotFoundException e) {
	        		// This branch runs when no installed app handles market: links.
	        		Toast.makeText(this, "Can not access the market", Toast.LENGTH_LONG).show(); 
	        	}	        	
	        	break;
	        	
	        case R.id.menu_ourapps:
	        	Uri uri1 = Uri.parse("market://search?q=pub:MillenniumDroid");
	        	Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri1);
	        	try {
	        		startActivity(goToMarket1);
	        	} catch (ActivityNotFoundException e) {
	        		Toast.makeText(this, "Can not access the market", Toast.LENGTH_LONG).show(); 
	        	}	        	
	        	break;
	        	
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }
	    
	    return result;
	}
	
	public void App_Share(){
        String text = getStringValue("app_load_link");
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
        String shareBody = getStringValue("app_load");
		// The store link goes on its own line after the localized text.
		text += "\n https://play.google.com/store/apps/details?id=" + this.getPackageName();
		// The subject gets ": " appended after the localized label.
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody + ": ");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(sharingIntent, "Share via"));	
	}
	

	//Open Image file and return a bitmap object
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            // Returns null if the asset cannot be opened or the stream cannot be decoded.
            InputStream istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }
        // Callers receive null rather than an exception when loading fails.
        return bitmap;
    }
    
	/*************************************************************************************
	 * 
	 * Preparing the image with the quote
	 * 
	 *************************************************************************************/
	private void ProcessingBitmap(String pText, String ImageFile){
		// load mImage view
		ImageView mImageView = findViewById(R.id.mImage);
	    
		//Load the image from assets
		Bitmap bm = getBitmapFromAsset(MainContext, ImageFile);

       // take the configuration of the bitmap
       Bitmap.Config config = bm.getConfig();

       //photo size
       int width = bm.getWidth();
       int height = bm.getHeight();

       //create new image
       Bitmap newImage = Bitmap.createBitmap(width, height, config);
       Canvas c = new Canvas(newImage);

       //draw the original image
       c.drawBitmap(bm, 0, 0, null);
       TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

       // default color of the text  - white
       paint.setAntiAlias(true);
       paint.setColor(Color.WHITE);

       //Load anther TTF for English
	   Typeface myTypeface= Typeface.createFromAsset(getAssets(), "fonts/Pacifico.ttf");
	   paint.setTypeface(myTypeface);

       paint.setStyle(Paint.Style.FILL);
       // Both paints must keep the same size and typeface, or the outline will not line up with
       // the fill.
       paint.setTextSize(60);

       // shadow effect
       paint.setShadowLayer(5f, 5f, 5f, Color.BLACK);

       paint.setStrokeWidth(0);				

       //Create a new paint for the outline
       TextPaint outline = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
       outline.setColor(Color.BLACK);   // black color for the text
       outline.setAntiAlias(true);
       outline.setStyle(Paint.Style.STROKE);
       outline.setTextSize(60);
       outline.setStrokeWidth(10);
	   outline.setTypeface(myTypeface);				//load another TTF for English 

       //Draw the outline text as black, then the white text over it
       c.drawText(pText, 30, 125, outline);
       c.drawText(pText, 30, 125, paint);
       
       //Put the image into the layout
       mImageView.setImageBitmap(newImage);
	}

	//Display the image
	public void Image_Display(){
		
    	//load the image with its text
		String quote;
		quote = getStringValue("good_morning");
		ProcessingBitmap(quote, "m"+ImageIndex+".jpg");
	    
	}
	
	//Next button
	void Image_Next(){
		ad_show();
    	//increase the index and check you don't exceed the number of images
    	ImageIndex++;
    	// ImageIndex stays in 1..MaxImages and maps to assets m1.jpg to m239.jpg. Next from 239
    	// goes to 1.
    	if(ImageIndex>MaxImages){ImageIndex = 1;}

    	//load the image with its text
    	Image_Display();
	}
	
	//Previous button
	void Image_Prev(){
		ad_show();
    	//decrease the index and wrap around to the last image
    	ImageIndex--;
    	// Prev from 1 goes to 0, which wraps to MaxImages (239).
    	if(ImageIndex<=0){ImageIndex=MaxImages;}

    	//load the image with its text
    	Image_Display();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_quote, menu);

		return true;
	}

	/*************************************************************************************
	 * 
	 * Buttons Events
	 * 
	 *************************************************************************************/
    public void addListenerOnButton_share() {
        ImageButton button = findViewById(R.id.btShare);

        button.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
  	    	Image_Share();			
          }

        });

      }

    public void addListenerOnButton_next() {
        ImageButton button = findViewById(R.id.btNext);
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View arg0) {
        	  Image_Next();
          }

        });

      }

    public void addListenerOnButton_prev() {
        ImageButton button = findViewById(R.id.btPrev);
        button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View arg0) {
        	  Image_Prev();
          }

        });

      }	
    
	//sharing the current Photo
	public void Image_Share(){
		Intent share;
		try {
			//Get the ImageView control to a bitmap
			mImage = this.findViewById(R.id.mImage);
			String dirPath = getCacheDir().getPath();

			// enable drawing cache
			mImage.setDrawingCacheEnabled(true);
			     
			// stores drawing cache into bitmap object
			Bitmap viewCapture = Bitmap.createBitmap(mImage.getDrawingCache());
			
			// we are done capturing view, we can turn the
			// cache off
			mImage.setDrawingCacheEnabled(false);

			// The file name is fixed, so each share overwrites the last Image.jpeg in the cache
			// directory.
			FileOutputStream fos = new FileOutputStream(dirPath+"/Image.jpeg");
			viewCapture.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			File imageLocation = new File(dirPath+"/Image.jpeg");
			imageLocation.setReadable(true, false);
			Uri uri = Uri.fromFile(imageLocation);
			share.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(share, "Share Image"));
			
		} catch (IOException  e) { 
			Toast.makeText(this, "Could not share: " + e.getMessage() + "\'!", Toast.LENGTH_LONG).show();
	    }		
	}	

    @Override
    public boolean dispatchTouchEvent(MotionEvent me){
      // Call onTouchEvent of SimpleGestureFilter class
       this.detector.onTouchEvent(me);
       return super.dispatchTouchEvent(me);
     }	
 
	@Override
	public void onSwipe(int direction) {
		//Detect the swipe gestures
		switch (direction) {
		// Direction 3 steps back and 4 steps forward. Every other direction is ignored.
		case 3:
			Image_Prev();
			break;
		case 4:
			Image_Next();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDoubleTap() {
	}	
	
  
	//SetWallpaper
	public void SetWallpaper(){
		try
		{
		     DisplayMetrics metrics = new DisplayMetrics();
		     getWindowManager().getDefaultDisplay().getMetrics(metrics);
		     int height = metrics.heightPixels;
		     int width = metrics.widthPixels;
			WallpaperManager myWallpaperManager
			= WallpaperManager.getInstance(getApplicationContext());
			// The wallpaper is the plain asset for the current index. It does not include the
			// quote text drawn on screen.
			InputStream ims = getAssets().open("m"+ImageIndex+".jpg");
			try {
				myWallpaperManager.setStream(ims);
			} finally {
				ims.close();
			}
		     // Asks the launcher for a wallpaper sized to the screen, measured in pixels just
		     // above.
		     myWallpaperManager.suggestDesiredDimensions(width, height);
		    Toast.makeText(this,  getStringValue("wallpaper_is_set") , Toast.LENGTH_LONG).show();
		}
		
		catch (IOException e)
		{
		    Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
		}		
	}
    public void addListenerOnButton_SetWallpaper() {
        ImageButton button = findViewById(R.id.btSetWallpaper);
        button.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
  	    	try{
				SetWallpaper();
  	    	}
  	    			
  			catch (ActivityNotFoundException e){
  			}
          }

        });

      }
	
  
	/**
	 * Switch the app locale and redraw the image.
	 * @param pLocal (ar,en..)
	 */
	protected void SetLocal(String pLocal, String pLanguage)
	{
		Locale locale = new Locale(pLocal); 
		Locale.setDefault(locale); 
		Configuration config = new Configuration(); 
		config.locale = locale; 
		// getStringValue reads getBaseContext().getResources(), so the new locale must be set on
		// that same object for the next lookup to return the translated text.
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics()); 

		// The image is redrawn so its text is fetched again under the new locale.
		Image_Display();
	}
	
	/**
	 * 
	 * @param key
	 * @return Return a string from the language file based on the Local.
	 */
	public String getStringValue(String key)
	{
	    String myStringText = null;
	    String packageName = getBaseContext().getPackageName();
	    Resources res = getBaseContext().getResources();
	    // getIdentifier returns 0 for an unknown key, and in that case this method returns null.
	    int resId = res.getIdentifier(key, 
                               "string", 
                               packageName);
	    if (resId != 0) { 
	        myStringText = res.getString(resId); 
	    }
	    
	    return myStringText;
	    
	}
	     
	/**
	 *  
	 * @param drawable
	 * Get bitmap from an drawable pointer, or null if it is not a BitmapDrawable
	 */
	public Bitmap drawableToBitmap (Drawable drawable) 
	{
	    Bitmap bitmap = null;

	    // Returns the drawable's own bitmap, or null for any other kind of Drawable.
	    if (drawable instanceof BitmapDrawable) 
	    {
	        bitmap = ((BitmapDrawable) drawable).getBitmap();
	    }

	    return bitmap;
	}


    public void SetLanguage(String pLanguage)
    {
        //"Arabic", "English",  "Bulgarian",  "Chinese",  "French", "German", "Hindi",  "Polish",  "Indonesian",  "Italian",    "Japanese",    "Korean",  "Persian", "Portuguese", "Russian", "Spanish",  "Swedish",  "Thai",  "Turkish"
        if (pLanguage.startsWith("Arabic")){SetLocal("ar", "Arabic");};
        if (pLanguage.startsWith("English")){SetLocal("en", "English");};
        if (pLanguage.startsWith("Bulgarian")){SetLocal("bg", "Bulgarian");};
        if (pLanguage.startsWith("Chinese")){SetLocal("zh", "Chinese");};
        if (pLanguage.startsWith("French")){SetLocal("fr", "French");};
        if (pLanguage.startsWith("German")){SetLocal("de", "German");};
        if (pLanguage.startsWith("Hindi")){SetLocal("hi", "Hindi");};
        if (pLanguage.startsWith("Polish")){SetLocal("pl", "Polish");};
        if (pLanguage.startsWith("Indonesian")){SetLocal("id", "Indonesian");};
        if (pLanguage.startsWith("Italian")){SetLocal("it", "Italian");};
        if (pLanguage.startsWith("Japanese")){SetLocal("ja", "Japanese");};
        if (pLanguage.startsWith("Korean")){SetLocal("ko", "Korean");};
        if (pLanguage.startsWith("Persian")){SetLocal("fa", "Persian");};
        if (pLanguage.startsWith("Portuguese")){SetLocal("pt", "Portuguese");};
        if (pLanguage.startsWith("Russian")){SetLocal("ru", "Russian");};
        if (pLanguage.startsWith("Spanish")){SetLocal("es", "Spanish");};
        if (pLanguage.startsWith("Swedish")){SetLocal("sv", "Swedish");};
        if (pLanguage.startsWith("Thai")){SetLocal("th", "Thai");};
        if (pLanguage.startsWith("Turkish")){SetLocal("tr", "Turkish");};
    }

    public void SetLanguage2(String pLocal)
    {
        //"Arabic", "English",  "Bulgarian",  "Chinese",  "French", "German", "Hindi",  "Polish",  "Indonesian",  "Italian",    "Japanese",    "Korean",  "Persian", "Portuguese", "Russian", "Spanish",  "Swedish",  "Thai",  "Turkish"
        if (pLocal.startsWith("ar")){SetLocal("ar", "Arabic");};
        if (pLocal.startsWith("en")){SetLocal("en", "English");};
        if (pLocal.startsWith("bg")){SetLocal("bg", "Bulgarian");};
        if (pLocal.startsWith("zh")){SetLocal("zh", "Chinese");};
        if (pLocal.startsWith("fr")){SetLocal("fr", "French");};
        if (pLocal.startsWith("de")){SetLocal("de", "German");};
        if (pLocal.startsWith("hi")){SetLocal("hi", "Hindi");};
        if (pLocal.startsWith("pl")){SetLocal("pl", "Polish");};
        if (pLocal.startsWith("id")){SetLocal("id", "Indonesian");};
        if (pLocal.startsWith("it")){SetLocal("it", "Italian");};
        if (pLocal.startsWith("ja")){SetLocal("ja", "Japanese");};
        if (pLocal.startsWith("ko")){SetLocal("ko", "Korean");};
        if (pLocal.startsWith("fa")){SetLocal("fa", "Persian");};
        if (pLocal.startsWith("pt")){SetLocal("pt", "Portuguese");};
        if (pLocal.startsWith("ru")){SetLocal("ru", "Russian");};
        if (pLocal.startsWith("es")){SetLocal("es", "Spanish");};
        if (pLocal.startsWith("sv")){SetLocal("sv", "Swedish");};
        if (pLocal.startsWith("th")){SetLocal("th", "Thai");};
        if (pLocal.startsWith("tr")){SetLocal("tr", "Turkish");};
    }

    private int GetLangPos(String pLocal)
    {
        //"Arabic", "English",  "Bulgarian",  "Chinese",  "French", "German", "Hindi",  "Polish",  "Indonesian",  "Italian",    "Japanese",    "Korean",  "Persian", "Portuguese", "Russian", "Spanish",  "Swedish",  "Thai",  "Turkish"
        int Result = 0;
        // Each index must equal the position of that language in R.array.actions. A locale with
        // none of these prefixes falls back to 0, the first entry. The prefixes are distinct, so
        // at most one branch sets Result.
        if (pLocal.startsWith("ar")){Result = 0;};
        if (pLocal.startsWith("en")){Result = 1;}
        if (pLocal.startsWith("bg")){Result = 2;};
        if (pLocal.startsWith("zh")){Result = 3;};
        if (pLocal.startsWith("fr")){Result = 4;};
        if (pLocal.startsWith("de")){Result = 5;};
        if (pLocal.startsWith("hi")){Result = 6;};
        if (pLocal.startsWith("pl")){Result = 7;};
        if (pLocal.startsWith("id")){Result = 8;};
        if (pLocal.startsWith("it")){Result = 9;};
        if (pLocal.startsWith("ja")){Result = 10;};
        if (pLocal.startsWith("ko")){Result = 11;};
        if (pLocal.startsWith("fa")){Result = 12;};
        if (pLocal.startsWith("pt")){Result = 13;};
        if (pLocal.startsWith("ru")){Result = 14;};
        if (pLocal.startsWith("es")){Result = 15;};
        if (pLocal.startsWith("sv")){Result = 16;};
        if (pLocal.startsWith("th")){Result = 17;};
        if (pLocal.startsWith("tr")){Result = 18;};

        return Result;
    }

    public void ActionMenu()
    {       
	    final SpinnerAdapter adapter = ArrayAdapter.createFromResource(this, R.array.actions, android.R.layout.simple_spinner_dropdown_item);
	    ActionBar.OnNavigationListener callback = new ActionBar.OnNavigationListener(){
	    String[] items = getResources().getStringArray(R.array.actions);

	            @Override
	            public boolean onNavigationItemSelected(int position, long itemId) {
                    SetLanguage(items[position]);
	                Log.d("NavigationItemSelected", items[position]);
	            	return true;
	            }   
	     };
	    
	     ActionBar actions = getActionBar();
	     actions.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	     actions.setDisplayShowTitleEnabled(true);
	     actions.setListNavigationCallbacks(adapter, callback);
	       // The selected position must match the order of R.array.actions, because the callback
	       // passes items[position] to SetLanguage, which matches by name prefix.
	       actions.setSelectedNavigationItem(GetLangPos(gLocal));
    }
    
    /*************************************************************
     * We add the market Button to our App
     *************************************************************/
    public void addListenerOnButton_market() {
        Button button = findViewById(R.id.btmarket);
        button.setOnClickListener(new View.OnClickListener() {

          @Override
          public void onClick(View arg0) {
	        	Uri uri = Uri.parse("market://search?q=pub:MillenniumDroid");
	        	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        	try {
	        		startActivity(goToMarket);
	        	} catch (ActivityNotFoundException e) {
	        	}	        	
          }

        });

      }
    
    
    // create and load a new interstitial ad
    public void ad_load(){
        iAD=new InterstitialAd(this);
        
        iAD.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .build();
        iAD.loadAd(adRequest);
        iAD.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
  
        });    	
    }
    
    // show the interstitial ad on the first of every 10 actions, at most 2 times
    public void ad_show(){
    	AD_Action++;   //incr ads actions
    	if (AD_Action == 11){AD_Action = 1;};   //restart the action count every 10 actions
    	// AD_Action runs 1..10 and wraps back to 1, so an ad is tried on actions 1, 11, 21 and so
    	// on, and AD_ShowCount caps real shows at 2. If the ad is not loaded when the count hits
    	// 1, that whole cycle of 10 passes with no ad and no show is counted.
    	if ((AD_Action == 1) && (AD_ShowCount<2))
    	{
	        if (iAD != null && iAD.isLoaded()) {
	        	iAD.show();
	        	AD_ShowCount++;  //increase the count of ad shown before loading the next ad
	            // A fresh InterstitialAd is built and loaded here so a later cycle has one ready;
	            // the shown one is not reused.
	            ad_load();   //load a new ad
	        }    		
    	};

    }
}
