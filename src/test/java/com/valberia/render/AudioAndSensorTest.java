/*
 * Checks, through GameActivity's static methods, that music, sound effects and the accelerometer
 * reach the MediaPlayer, SoundPool and SensorManager as Robolectric's shadows see them. It also
 * checks the language and name the game reports. Private fields are read by reflection to reach
 * the current player and pool. RecordingSoundPool replaces the SoundPool shadow only in
 * soundEffects, where its call list shows which stream IDs each call touched.
 */
package com.valberia.render;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import engine.ShadowGameAccelerometer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class AudioAndSensorTest extends LaunchedGame
{
	/** Robolectric's SoundPool, telling also which streams were paused, resumed and stopped. */
	@Implements( SoundPool.class )
	public static class RecordingSoundPool extends ShadowSoundPool
	{
		/**
		 * Static and shared by every shadow instance, so the test clears it before the calls it
		 * checks.
		 */
		static final List<String> calls = new ArrayList<String>();

		@Implementation
		protected void pause( int streamId )
		{
			calls.add( "pause " + streamId );
		}

		@Implementation
		protected void resume( int streamId )
		{
			calls.add( "resume " + streamId );
		}

		@Implementation
		protected void stop( int streamId )
		{
			calls.add( "stop " + streamId );
		}

		@Implementation
		protected void release()
		{
			calls.add( "release" );
		}
	}

	private static MediaPlayer player() throws Exception
	{
		// backgroundMusicPlayer is static on GameActivity, hence the null owner. Its player field
		// gives the MediaPlayer of the current track.
		return field( GameMusic.class, field( GameActivity.class, null, "backgroundMusicPlayer" ), "player" );
	}

	private String cached( String name )
	{
		String path = new File( activity.getCacheDir(), name ).getPath();
		// Robolectric's MediaPlayer needs media info for each source it is given. This registers a
		// 60000 ms track at the cache path with no prepare delay.
		ShadowMediaPlayer.addMediaInfo( DataSource.toDataSource( path ), new ShadowMediaPlayer.MediaInfo( 60000, 0 ) );
		return path;
	}

	@Test
	public void backgroundMusic() throws Exception
	{
		launch( 0 );
		String theme = cached( "theme.mp3" );
		GameActivity.preloadBackgroundMusic( "theme.mp3", new byte[] { 1, 2 } );
		// Both given bytes land in the cache file, which is the path the music is then loaded
		// from.
		assertEquals( 2, new File( theme ).length() );
		MediaPlayer player = player();
		assertTrue( shadowOf( player ).isPrepared() );

		GameActivity.playBackgroundMusic( theme, true );
		assertTrue( GameActivity.isBackgroundMusicPlaying() && player.isLooping() );
		GameActivity.pauseBackgroundMusic();
		assertFalse( GameActivity.isBackgroundMusicPlaying() );
		GameActivity.resumeBackgroundMusic();
		assertTrue( GameActivity.isBackgroundMusicPlaying() );
		shadowOf( player ).setCurrentPosition( 5000 );
		GameActivity.rewindBackgroundMusic();
		idle();
		assertEquals( 0, player.getCurrentPosition() );
		assertTrue( GameActivity.isBackgroundMusicPlaying() );
		GameActivity.setBackgroundMusicVolume( 0.5f );
		assertEquals( 0.5f, GameActivity.getBackgroundMusicVolume(), 0 );
		assertEquals( 0.5f, shadowOf( player ).getLeftVolume(), 0 );
		GameActivity.stopBackgroundMusic();
		assertFalse( GameActivity.isBackgroundMusicPlaying() );

		GameActivity.playBackgroundMusic( theme, false );
		player = player();
		GameActivity.playBackgroundMusic( cached( "boss.mp3" ), false );
		// Playing a different path releases the previous player, which Robolectric reports in
		// state END.
		assertEquals( ShadowMediaPlayer.State.END, shadowOf( player ).getState() );
		assertTrue( GameActivity.isBackgroundMusicPlaying() );
		player = player();
		GameActivity.end();
		assertEquals( ShadowMediaPlayer.State.END, shadowOf( player ).getState() );
	}

	@Test
	@Config( shadows = RecordingSoundPool.class )
	public void soundEffects() throws Exception
	{
		launch( 0 );
		RecordingSoundPool.calls.clear();
		String hit = new File( activity.getCacheDir(), "hit.ogg" ).getPath();
		GameActivity.preloadEffect( "hit.ogg", new byte[] { 1 } );
		int stream = GameActivity.playEffect( hit, false );
		// ShadowSoundPool records playbacks by path, so wasPathPlayed shows that the cache file
		// written by preloadEffect is the one that played.
		ShadowSoundPool pool = shadowOf( ( SoundPool )field( GameSound.class, field( GameActivity.class, null, "soundPlayer" ), "soundPool" ) );
		assertTrue( stream != 0 && pool.wasPathPlayed( hit ) );
		GameActivity.pauseEffect( stream );
		GameActivity.resumeEffect( stream );
		GameActivity.stopEffect( stream );
		assertEquals( Arrays.asList( "pause 1", "resume 1", "stop 1" ), RecordingSoundPool.calls );

		RecordingSoundPool.calls.clear();
		GameActivity.playEffect( hit, true );
		GameActivity.playEffect( hit, false );
		GameActivity.pauseAllEffects();
		GameActivity.resumeAllEffects();
		GameActivity.stopAllEffects();
		GameActivity.stopAllEffects();
		// Both plays return stream 1 here, so the stream list holds ID 1 twice and each call on
		// all effects acts twice. The second stopAllEffects adds nothing because the first one
		// cleared the list.
		assertEquals( Arrays.asList( "pause 1", "pause 1", "resume 1", "resume 1", "stop 1", "stop 1" ), RecordingSoundPool.calls );

		GameActivity.unloadEffect( hit );
		GameActivity.setEffectsVolume( 0.3f );
		assertEquals( 0.3f, GameActivity.getEffectsVolume(), 0 );
		GameActivity.playEffect( hit, false );
		List<ShadowSoundPool.Playback> plays = pool.getPathPlaybacks( hit );
		// Index 3 is the fourth playback, the one after unloadEffect. A sound ID different from
		// the first playback's shows the path was loaded again, and its volume shows the 0.3
		// setting.
		assertNotEquals( plays.get( 0 ).soundId, plays.get( 3 ).soundId );
		assertEquals( 0.3f, plays.get( 3 ).leftVolume, 0 );
		GameActivity.end();
		assertTrue( RecordingSoundPool.calls.contains( "release" ) );
	}

	@Test
	public void accelerometerFollowsTheGameAndFeedsTheEngine()
	{
		Sensor sensor = ShadowSensor.newInstance( Sensor.TYPE_ACCELEROMETER );
		ShadowSensorManager sensors = shadowOf( ( SensorManager )RuntimeEnvironment.getApplication().getSystemService( Context.SENSOR_SERVICE ) );
		// The sensor is added before launch, so it exists when the game looks up the default
		// accelerometer.
		sensors.addSensor( sensor );
		launch( 0 );
		GameActivity.enableAccelerometer();
		assertEquals( 1, sensors.getListeners().size() );
		// While the game has the accelerometer enabled, pausing the activity drops the listener
		// and resuming restores it. After disableAccelerometer, a pause and resume leave no
		// listener.
		controller.pause();
		assertTrue( sensors.getListeners().isEmpty() );
		controller.resume();
		assertEquals( 1, sensors.getListeners().size() );
		sensors.sendSensorEventToListeners( SensorEventBuilder.newBuilder().setSensor( sensor ).setValues( new float[] { 1, 2, 3 } ).setTimestamp( 9 ).build() );
		assertArrayEquals( new float[] { 1, 2, 3 }, ShadowGameAccelerometer.last, 0 );

		GameActivity.disableAccelerometer();
		controller.pause().resume();
		assertTrue( sensors.getListeners().isEmpty() );
	}

	@Test
	public void deviceInfo()
	{
		launch( 0 );
		// getCurrentLanguage reads the default Locale at each call and gives its language code.
		Locale.setDefault( Locale.FRANCE );
		assertEquals( "fr", GameActivity.getCurrentLanguage() );
		Locale.setDefault( Locale.JAPAN );
		assertEquals( "ja", GameActivity.getCurrentLanguage() );
		assertEquals( "com.ezjoy.feelingtouch.zombiediary2", GameActivity.ezName() );
	}
}
