/*
 * Hosts the game as an Android activity and exposes static and instance methods for audio, the
 * accelerometer, dialogs, ads and Tapjoy virtual currency. onCreate stores the activity in the
 * static instance and builds the accelerometer, music and sound helpers and a message-box handler.
 * It then connects Tapjoy, starts AppLovin with MAX mediation, and begins loading one interstitial
 * and one rewarded ad. Lifecycle callbacks pause and resume the GL view, the sensor and a screen
 * wake lock, and onDestroy ends the whole process. Rewards reach the game through
 * runOnRenderThread, which queues EzAppUtils calls onto the GL render thread, so setGLView must
 * run first.
 */
package com.valberia.render;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.ezjoy.feelingtouch.zombiediary2.R;
import com.valberia.helper.EzAppUtils;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements both MAX listener interfaces, so the interstitial and the rewarded ad report to the
 * same callbacks and each callback compares ad.getAdUnitId() with the two unit id fields to tell
 * them apart.
 */
public class GameActivity extends Activity implements MaxAdListener, MaxRewardedAdListener
{
	/**
	 * Set in onCreate and read by the static helpers and the SDK callbacks, so those must not run
	 * before onCreate.
	 */
	public static GameActivity instance;
	/**
	 * Created in onCreate on the thread running onCreate, so showMessageBox can post from any
	 * thread and the dialog is built on that thread's looper.
	 */
	private static Handler handler;

	/**
	 * Applies the platform Material theme only on API 21 and later; older devices keep the theme
	 * from the manifest.
	 */
	@TargetApi( Build.VERSION_CODES.LOLLIPOP )
	public static void SetTheme( Activity activity )
	{
		if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP )
			activity.setTheme( android.R.style.Theme_Material );
	}

	private static final int HANDLER_SHOW_DIALOG = 1;

	/**
	 * Filled by setPackageName and returned as is by ezName; null until setPackageName runs.
	 */
	private static String packageName;
	private static GameAccelerometer accelerometer;
	/**
	 * Records whether the game asked for the sensor, so onPause and onResume only toggle it when
	 * the game left it enabled.
	 */
	private static boolean accelerometerEnabled;

	private static GameMusic backgroundMusicPlayer;
	private static GameSound soundPlayer;                                   

	/**
	 * Replaced with a new lock on each acquireWakeLock call; releaseWakeLock only touches the lock
	 * held in this field.
	 */
	private PowerManager.WakeLock mWakeLock;
	
	/**
	 * Needed by onPause, onResume and runOnRenderThread; onPause and onResume call it without a
	 * null check, so setGLView must run before the first resume.
	 */
	private GameGLSurfaceView mGLView = null;                   

	private ProgressDialog mProDia = null;
	/**
	 * Stays null until an offer wall is shown, and is created at most once so only one polling
	 * timer runs.
	 */
	private Timer mTapjoyTimer = null;

	// max ads
	private MaxInterstitialAd interstitialAd;
	/**
	 * Both unit ids are compared by equals in the load, hide and failure callbacks to pick which
	 * ad to reload.
	 */
	private final String maxIntAdUnit = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
	private final String maxRewadAdUnit = "YOUR_MAX_REWARDED_AD_UNIT_ID";
	private MaxRewardedAd rewardedAd; // max rewarded ad

	/**
	 * Order matters: instance and the audio and sensor helpers are built before anything that may
	 * call the static methods, and both ad objects exist before any show or availability call
	 * reads them.
	 */
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		//save activity instance
		instance = this;
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics( metrics );

		//init 
		accelerometer = new GameAccelerometer( this );
		backgroundMusicPlayer = new GameMusic( this );
		soundPlayer = new GameSound( this );
		SetTheme( this );

		GameBitmap.setContext( this );

		//save message handler
		handler = new Handler()
		{
			@Override
			public void handleMessage( Message msg )
			{
				switch ( msg.what )
				{
					case HANDLER_SHOW_DIALOG:
						// msg.obj is always the MessageBoxText built in showMessageBox from its title
						// and message.
						GameActivity.this.showDialog( ( ( MessageBoxText )msg.obj ).title, ( ( MessageBoxText )msg.obj ).message );
						break;
				}
			}
		};

		connectToTapjoy();
		// The mediation provider is set on the SDK instance before initializeSdk so MAX mediation
		// is in effect when the ads below are created.
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
			{
			}
		} );
		// Ads are created and loaded right away without waiting for onSdkInitialized, whose body
		// is empty.
		createInterstitialAd();
		createRewardedAd();
	}

	/**
	 * Resolves the installed package's ApplicationInfo and hands its APK path (sourceDir) to
	 * native code; it also stores the name for ezName.
	 */
	protected void setPackageName( final String packageName )
	{
		GameActivity.packageName = packageName;
		PackageManager pm = getApplication().getPackageManager();
		ApplicationInfo appInfo = null;

		try
		{
			appInfo = pm.getApplicationInfo( packageName, 0 );
		}
		catch ( PackageManager.NameNotFoundException e )
		{
			e.printStackTrace();
			// A package that is not installed has no APK path to pass on, so startup stops with an
			// unchecked exception instead of continuing without assets.
			throw new RuntimeException( "Unable to locate assets, aborting..." );
		}
		String app_path = appInfo.sourceDir;
		Log.w( "apk path", app_path );
		nativeSetPaths( app_path );
	}
	
	protected void setGLView( final GameGLSurfaceView view )
	{
		this.mGLView = view;
	}

	/**
	 * Stops the sensor and drops the wake lock while the activity is hidden, then pauses the GL
	 * view and its render thread.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		if ( accelerometerEnabled )
		{
			accelerometer.disable();
		}
		releaseWakeLock();
		mGLView.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Re-enables the sensor only if the game had enabled it before the pause.
		if ( accelerometerEnabled )
		{
			accelerometer.enable();
		}
		// A fresh wake lock is taken on each resume and released on the next pause, so the screen
		// is held bright only while the activity is in front.
		acquireWakeLock();
		mGLView.onResume();
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		// The GL view gets the key first; only keys it does not consume fall through to the
		// default activity handling.
		if ( mGLView != null && mGLView.onKeyDown( keyCode, event ) )
			return true;
		else
			return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onDestroy()
	{
		n0.b_2.f.c( this );
		super.onDestroy();
		// Killing the process after super.onDestroy means none of the static fields (instance,
		// handler, audio players) carry over into a later launch.
		android.os.Process.killProcess( android.os.Process.myPid() );
	}

	/**
	 * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness, and ON_AFTER_RELEASE resets
	 * the user-activity timer when the lock is released, so the screen does not turn off the
	 * moment the game pauses.
	 */
	private void acquireWakeLock()
	{
		// Get instance of Power Manager
		PowerManager pm = ( PowerManager )getSystemService( POWER_SERVICE );

		// Get a wake lock that keeps the screen bright
		mWakeLock = pm.newWakeLock( PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "EzjoyRender" );

		try
		{
			mWakeLock.acquire();
		}
		catch ( SecurityException e )
		{
			// Mostly : missing android.permission.WAKE_LOCK
			Log.d( "EzjoyRender", "You have to add\n\t<uses-permission " + "android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !" );
		}
	}

	/**
	 * Safe to call twice or before any acquire: it only releases a lock that exists and is still
	 * held.
	 */
	private void releaseWakeLock()
	{
		// Release the wake lock provided by the screen
		if ( mWakeLock != null && mWakeLock.isHeld() )
		{
			mWakeLock.release();
		}
	}

	//////////////////////audio functions
	public static boolean isBackgroundMusicPlaying()
	{
		return backgroundMusicPlayer.isBackgroundMusicPlaying();
	}

	public static void playBackgroundMusic( String path, boolean isLoop )
	{
		backgroundMusicPlayer.playBackgroundMusic( path, isLoop );
	}

	public static void stopBackgroundMusic()
	{
		backgroundMusicPlayer.stopBackgroundMusic();
	}

	public static void pauseBackgroundMusic()
	{
		backgroundMusicPlayer.pauseBackgroundMusic();
	}

	public static void resumeBackgroundMusic()
	{
		backgroundMusicPlayer.resumeBackgroundMusic();
	}

	public static void rewindBackgroundMusic()
	{
		backgroundMusicPlayer.rewindBackgroundMusic();
	}

	/**
	 * Shuts down both the music player and the effect player; the static methods that use them are
	 * not meant to be called afterwards.
	 */
	public static void end()
	{
		backgroundMusicPlayer.end();
		soundPlayer.end();
	}

	public static void preloadBackgroundMusic( String path )
	{
		backgroundMusicPlayer.preloadBackgroundMusic( path );
	}

	/**
	 * Overload that hands the player raw audio bytes with a name instead of a file path.
	 */
	public static void preloadBackgroundMusic( String name, byte[] bytes )
	{
		backgroundMusicPlayer.preloadBackgroundMusic( name, bytes );
	}

	public static float getBackgroundMusicVolume()
	{
		return backgroundMusicPlayer.getBackgroundVolume();
	}

	public static void setBackgroundMusicVolume( float volume )
	{
		backgroundMusicPlayer.setBackgroundVolume( volume );
	}

	/**
	 * Returns the id that pauseEffect, resumeEffect and stopEffect take to address this one
	 * playing effect.
	 */
	public static int playEffect( String path, boolean isLoop )
	{
		return soundPlayer.playEffect( path, isLoop );
	}

	public static void pauseEffect( int soundId )
	{
		soundPlayer.pauseEffect( soundId );
	}

	public static void pauseAllEffects()
	{
		soundPlayer.pauseAllEffects();
	}

	public static void resumeEffect( int soundId )
	{
		soundPlayer.resumeEffect( soundId );
	}

	public static void resumeAllEffects()
	{
		soundPlayer.resumeAllEffects();
	}

	public static void stopEffect( int sound )
	{
		soundPlayer.stopEffect( sound );
	}

	public static void stopAllEffects()
	{
		soundPlayer.stopAllEffects();
	}

	public static void preloadEffect( String path )
	{
		soundPlayer.preloadEffect( path );
	}

	public static void preloadEffect( String name, byte[] bytes )
	{
		soundPlayer.preloadEffect( name, bytes );
	}

	public static void unloadEffect( String path )
	{
		soundPlayer.unloadEffect( path );
	}

	public static float getEffectsVolume()
	{
		return soundPlayer.getEffectsVolume();
	}

	public static void setEffectsVolume( float volume )
	{
		soundPlayer.setEffectsVolume( volume );
	}


	//////////////////////native functions

	private static native void nativeSetGameSignCode( final String code );
	private static native void nativeSetPaths( final String paths );

	/**
	 * Sets the flag before enabling so later lifecycle callbacks keep the sensor in the state the
	 * game chose.
	 */
	public static void enableAccelerometer()
	{
		accelerometerEnabled = true;
		accelerometer.enable();
	}

	public static void disableAccelerometer()
	{
		accelerometerEnabled = false;
		accelerometer.disable();
	}

	/**
	 * Returns the default locale's language code, for example "en" for English or "fr" for French.
	 */
	public static String getCurrentLanguage()
	{
		return Locale.getDefault().getLanguage();
	}

	public static String ezName()
	{
		return packageName;
	}    

	//////////////////////function tools

	public static void terminateProcess()
	{
		// finish() is posted to the UI thread so it can be called from the render thread;
		// finishing leads to onDestroy, which kills the process.
		instance.runOnUiThread( new Runnable()
		{
			public void run()
			{
				instance.finish();
			}
		} );
	}

	/**
	 * Wraps the title and text in a message and posts it to the handler from onCreate, which shows
	 * the dialog on that handler's thread.
	 */
	public static void showMessageBox( String title, String msg )
	{
		Message message = new Message();
		message.what = HANDLER_SHOW_DIALOG;
		message.obj = new MessageBoxText( title, msg );
		handler.sendMessage( message );
	}

	/**
	 * Runs the task on the GL render thread via queueEvent; if no GL view is set, the runnable is
	 * dropped without running.
	 */
	public void runOnRenderThread( Runnable runnable )
	{
		if ( mGLView != null )
			mGLView.queueEvent( runnable );
	}

	////////////////////app utilities
	private void connectToTapjoy()
	{
		// Logging is turned off through the connect flags; the balance check runs only after a
		// successful connect.
		Hashtable<String, Object> connectFlags = new Hashtable<String, Object>();
		connectFlags.put( "TJC_OPTION_ENABLE_LOGGING", "false" );
		Tapjoy.connect( this, "YOUR_TAPJOY_SDK_KEY", connectFlags, new TJConnectListener() {
			// 获得应用的币米
			@Override
			public void onConnectSuccess()
			{
				instance.checkTapjoyReward();
			}
			// 登录失败
			@Override
			public void onConnectFailure()
			{}
		} );
	}

	/**
	 * Reads the Tapjoy balance and, when it is positive, spends all of it at once and credits the
	 * same amount to the game; for example a balance of 50 leads to spendTapjoyCoins(50) and then
	 * addVitualCash(50).
	 */
	public void checkTapjoyReward()
	{
		Tapjoy.getCurrencyBalance( new TJGetCurrencyBalanceListener() {
			@Override
			public void onGetCurrencyBalanceResponse( String currencyName, int count )
			{
				Log.e( "xxx", "tapjoy onGetCurrencyBalanceResponse:    count    " + count );
				// A zero or negative balance is left alone, so repeated polling does not send
				// empty spend requests.
				if ( count > 0 )
				{
					spendTapjoyCoins( count );
				}
			}

			@Override
			public void onGetCurrencyBalanceResponseFailure( String error )
			{
				Log.e( "xxx", "tapjoy onGetCurrencyBalanceResponseFailure " + error );
			}
		} );
	}

	protected void onStart()
	{
		super.onStart();
		Tapjoy.onActivityStart( this );
	}

	protected void onStop()
	{
		super.onStop();
		Tapjoy.onActivityStop( this );
	}

	public void showFTOfferWall()
	{
		callShowOffers();
	}

	public void showFTMoreGames() 
	{
	}

	public void showFTExitAd() 
	{
	}

	public void showFTPromotion() 
	{
	}

	public String getFTCutOffString() 
	{
		return "";
	}

	public void hanelAdColonyFailed()
	{
	}

	public boolean isAdColonyAvailable()
	{
		return false;
	}

	public void showAdColony()
	{
	}

	public boolean isVungleAvailable()
	{
		return false;
	}

	public boolean isHeyzapIncentivizedAdAvailable() 
	{
		return rewardedAd.isReady();
	}

	public void showVungle()
	{
	}

	public void showHeyzapAd()
	{
		if ( interstitialAd.isReady() )
		{
			interstitialAd.showAd();
		}
	}

	public void showHeyzapIncentivizedAd()
	{
		if ( rewardedAd.isReady() )
		{
			rewardedAd.showAd();
		}
	}

	private void addVungleEndReward()
	{
	}

	//////////////////////Layout functions

	public void showGameshowDialog()
	{
		if ( _handler != null )
		{
			_handler.sendEmptyMessage( 1000 );
		}
	}

	/**
	 * Queued on the render thread so EzAppUtils.onIAPSuccess runs on the same thread as the game's
	 * GL code.
	 */
	public void addVitualCash( final int amount )
	{
		instance.runOnRenderThread(new Runnable(){
			@Override
			public void run(){
				EzAppUtils.onIAPSuccess( -1, amount );
			}
		});
	}

	/**
	 * The game is credited only in the success callback, so coins are added after Tapjoy confirms
	 * the spend; on failure nothing is credited and the balance stays for the next check.
	 */
	public void spendTapjoyCoins( final int total )
	{
		Tapjoy.spendCurrency( total, new TJSpendCurrencyListener() {
			@Override
			public void onSpendCurrencyResponse( String currencyName, int balance )
			{
				Log.i( "Tapjoy",  currencyName + ": " +  balance );

				// add the spent coins to the game
				instance.addVitualCash( total );
			}

			@Override
			public void onSpendCurrencyResponseFailure( String error )
			{
				Log.i( "Tapjoy", "spendCurrency error: " + error );
			}
		} );
	}

	/**
	 * A plain alert with one button whose listener does nothing beyond the dialog's default
	 * dismissal.
	 */
	private void showDialog( String header, String desc )
	{
		new AlertDialog.Builder( this ).setTitle( header ).setMessage( desc ).setPositiveButton( "Ok", new DialogInterface.OnClickListener()
		{
			public void onClick( DialogInterface dialog, int whichButton )
			{
			}
		} ).create().show();
	}

	/////////////// show gift page
	private void showProgressDialog()
	{
		// Closing any earlier dialog first keeps at most one progress dialog referenced by
		// mProDia.
		dismissProgressDialog();

		mProDia = new ProgressDialog( instance );
		mProDia.setTitle( "Connectting to gift center..." );
		mProDia.setMessage( "Please wait..." );
		mProDia.setCancelable( true );
		mProDia.setButton( "OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick( DialogInterface dialog, int which )
			{
				dialog.cancel();
			}
		} );
		mProDia.show();
	}

	private void dismissProgressDialog()
	{
		if ( mProDia != null )
		{
			mProDia.dismiss();
			mProDia = null;
		}
	}

	/**
	 * Shows a text entry dialog; a non-empty entry is only logged, while an empty one shows the
	 * empty-ID toast through _handler.
	 */
	public void showGiftDialog()
	{
		LayoutInflater factory = ( LayoutInflater )instance.getSystemService( LAYOUT_INFLATER_SERVICE );
		final View textEntryView = factory.inflate( R.layout.input_text, null );
		final EditText input = textEntryView.findViewById( R.id.input );
		input.setHint( "Input your gift card ID here" );
		new AlertDialog.Builder( instance ).setTitle( R.string.input_gift_id ).setView( textEntryView ).setPositiveButton( com.tapjoy.android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int whichButton )
			{
				String giftId = input.getText().toString();
				// An empty entry is routed to showGiftEmptyMessage, which posts code 1600 for the
				// matching toast.
				if ( giftId != null && giftId.length() > 0 )
				{
					Log.d( "gaSSS", "gift  id" + giftId );
				}
				else
				{
					GameActivity.this.showGiftEmptyMessage();
				}
			}

		} ).setNegativeButton( com.tapjoy.android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int whichButton )
			{
				dialog.dismiss();
			}
		} ).show();
	}

	// messages will be set in handler message
	private Handler _handler = new Handler()
	{
		@Override    	
		public void handleMessage( Message msg )
		{
			// Codes 1200, 1400 and 1600 show centered toasts for gift success, wrong ID and empty
			// ID; other codes posted here fall through the switch and show nothing.
			switch ( msg.what )
			{
				case 1200:
					Toast toast = Toast.makeText( instance, String.format( "Congratulations! Your Gift card id is redeemed successfully!" ), Toast.LENGTH_SHORT );
					toast.setGravity( Gravity.CENTER, 0, 0 );
					toast.show();
					break;
				case 1400:
					toast = Toast.makeText( instance, String.format( "Your gift card id is incorrect! Please check it again." ), Toast.LENGTH_SHORT );
					toast.setGravity( Gravity.CENTER, 0, 0 );
					toast.show();
					break;
				case 1600:
					toast = Toast.makeText( instance, String.format( "Your gift card id is empty! Please check it again." ), Toast.LENGTH_SHORT );
					toast.setGravity( Gravity.CENTER, 0, 0 );
					toast.show();
					break;
			}
		}
	};

	public void showAD()
	{
		if ( _handler != null )
		{     
			_handler.sendEmptyMessage( 400 );
		}
	}

	public void dismissAD()
	{
		if ( _handler != null )
		{     
			_handler.sendEmptyMessage( 600 );
		}
	}

	/**
	 * Each gift message helper posts only a code, so the toast is built on the handler's thread
	 * whichever thread calls it.
	 */
	public void showGiftEmptyMessage()
	{
		if ( _handler != null )
		{     
			_handler.sendEmptyMessage( 1600 );
		}
	}

	public void showGiftFailedMessage()
	{
		if ( _handler != null )
		{     
			_handler.sendEmptyMessage( 1400 );
		}
	}

	public void showGiftSuccessfulMessage()
	{
		if ( _handler != null )
		{     
			_handler.sendEmptyMessage( 1200 );
		}
	}

	/**
	 * Posts the toast to the UI thread, so callers on other threads can use it.
	 */
	private void showPopupMessage( final String msg )
	{
		runOnUiThread( new Runnable()
		{
			public void run()
			{
				Toast toast = Toast.makeText( GameActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT );
				toast.setGravity( Gravity.CENTER, 0, 0 );
				toast.show();
			}
		} );
	}

	/**
	 * Requests the "ZD2 Offerwall" placement; the wall is shown only once its content is ready,
	 * and after that the balance is polled so earnings are credited.
	 */
	private void callShowOffers()
	{
		TJPlacementListener listener = new TJPlacementListener() {
			public void onRequestSuccess( TJPlacement placement )
			{
				// placement request succeeded
			}

			public void onRequestFailure( TJPlacement placement, TJError error )
			{
				// placement request failed
			}

			// Showing the content here also starts the 20-second balance polling, because offers
			// completed inside the wall arrive as Tapjoy balance.
			public void onContentReady( TJPlacement placement )
			{    
				placement.showContent();

				instance.startTapjoyTimer();
			}

			public void onContentShow( TJPlacement placement )
			{
				// called when content is shown for an ad unit
			}

			public void onContentDismiss( TJPlacement placement )
			{
				// called when content is dismissed for an ad unit
			}

			public void onPurchaseRequest( TJPlacement placement, TJActionRequest request, String productID )
			{
			}

			public void onRewardRequest( TJPlacement placement, TJActionRequest request, String itemId, int quantity )
			{
			}

			public void onClick( TJPlacement placement )
			{
				// called when placement is clicked
			}
		};
		TJPlacement p = Tapjoy.getPlacement( "ZD2 Offerwall", listener );
		p.setVideoListener( new TJPlacementVideoListener() {
			public void onVideoStart( TJPlacement placement )
			{
				// called when the video starts
			}
			public void onVideoError( TJPlacement placement, String errorMsg )
			{
				// called when the video encounters an error
			}
			// A finished video may add to the balance, so the balance is checked right away
			// instead of waiting for the timer.
			public void onVideoComplete( TJPlacement placement )
			{
				// called when the video completes
				instance.checkTapjoyReward();
			}
		} );
		p.requestContent();
	}

	/**
	 * Polls the Tapjoy balance every 20000 ms (20 s), first after a 20 s delay; the task runs on
	 * the Timer's own thread, and later calls are ignored once the timer exists.
	 */
	public void startTapjoyTimer()
	{
		if ( mTapjoyTimer == null )
		{
			mTapjoyTimer = new Timer();
			mTapjoyTimer.schedule( new TimerTask() {
				public void run()
				{
					checkTapjoyReward();
				}
			}, 20000, 20000 );
		}
	}

	/**
	 * Loads the first interstitial at once; after that, reloading is driven by the hide and
	 * failure callbacks.
	 */
	private void createInterstitialAd()
	{
		interstitialAd = new MaxInterstitialAd( maxIntAdUnit, this );
		interstitialAd.setListener(this);
		interstitialAd.loadAd();
	}

	/**
	 * Takes the SDK's rewarded ad object for this unit id and starts loading it; readiness is read
	 * later by isHeyzapIncentivizedAdAvailable.
	 */
	private void createRewardedAd()
	{
		rewardedAd = MaxRewardedAd.getInstance( maxRewadAdUnit, this );
		rewardedAd.setListener( this );
		rewardedAd.loadAd();
	}

	@Override
	public void onAdLoaded(MaxAd ad)
	{
		Log.e( "MAX", "onAdLoaded: AdUnitId->" + ad.getAdUnitId() );
	}

	@Override
	public void onAdDisplayed(MaxAd ad)
	{
	}

	/**
	 * Once an ad is closed it cannot be shown again, so the matching unit is reloaded to have the
	 * next ad ready.
	 */
	@Override
	public void onAdHidden(MaxAd ad)
	{
		String adUnitId = ad.getAdUnitId();
		Log.e( "MAX", "onAdHidden: AdUnitId->" + adUnitId );
		if ( adUnitId.equals( maxIntAdUnit ) )
		{
			Log.e( "MAX", "Load MAX_INTERSTITIAL" );
			interstitialAd.loadAd();
		}
		else if ( adUnitId.equals( maxRewadAdUnit ) )
		{
			Log.e( "MAX", "Load MAX_REWARDED_AD" );
            rewardedAd.loadAd();
        }
	}

	@Override
	public void onAdClicked(MaxAd ad) {

	}

	/**
	 * Retries the failed unit after 3000 ms (3 s) instead of at once, so a failing network does
	 * not cause a tight retry loop.
	 */
	@Override
	public void onAdLoadFailed(String adUnitId, int errorCode)
	{
		Log.e( "MAX", "onAdLoadFailed: AdUnitId->" + adUnitId );
		Log.e( "MAX", "errorCode: " + errorCode );

		if ( adUnitId.equals( maxIntAdUnit ) )
		{
			// A Handler built with no arguments uses the looper of the thread running this
			// callback, and the retry runs on that thread.
			new Handler().postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					interstitialAd.loadAd();
				}
			}, 3000 );
		}
		else if ( adUnitId.equals( maxRewadAdUnit ) )
		{
			new Handler().postDelayed( new Runnable()
			{
				@Override
				public void run()
				{
					rewardedAd.loadAd();
				}
			}, 3000 );
		}
	}

	/**
	 * A failed display also reloads the matching unit so a later show call has a fresh ad.
	 */
	@Override
	public void onAdDisplayFailed(MaxAd ad, int errorCode)
	{
		String adUnitId = ad.getAdUnitId();
		Log.e( "MAX", "onAdDisplayFailed: AdUnitId->" + adUnitId );
		Log.e( "MAX", "errorCode: " + errorCode );
		if ( adUnitId.equals( maxIntAdUnit ) )
		{
			Log.e( "MAX", "Load MAX_INTERSTITIAL" );
			interstitialAd.loadAd();
		}
		else if ( adUnitId.equals( maxRewadAdUnit ) )
		{
			Log.e( "MAX", "Load MAX_REWARDED_AD" );
            rewardedAd.loadAd();
        }
	}

	/**
	 * Only logs; the in-game reward is granted in onRewardedVideoCompleted instead.
	 */
	@Override
	public void onUserRewarded(MaxAd ad, MaxReward reward)
	{
		Log.e( "MAX", "onUserRewarded: AdUnitId->" + ad.getAdUnitId() );
	}

	@Override
	public void onRewardedVideoStarted(MaxAd ad)
	{
		Log.e( "MAX", "onRewardedVideoStarted: AdUnitId->" + ad.getAdUnitId() );
	}

	/**
	 * Grants the reward by queueing EzAppUtils.onVungleSuccess onto the render thread once the
	 * rewarded video finishes.
	 */
	@Override
	public void onRewardedVideoCompleted(MaxAd ad)
	{
		instance.runOnRenderThread( new Runnable()
		{
			@Override
			public void run()
			{
				EzAppUtils.onVungleSuccess();
			}
		} );

		Log.e( "MAX", "onRewardedVideoCompleted: AdUnitId->" + ad.getAdUnitId() );
	}
}
