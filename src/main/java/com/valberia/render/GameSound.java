/*
 * Caches one SoundPool sound ID per path and plays it at the shared effects volume. It keeps the
 * IDs of at most the MAX_STREAMS newest streams, so the all-effects pause, resume, stop and volume
 * calls reach only those. playEffect loads a path on first use, so it needs no prior
 * preloadEffect. end releases the pool and forgets every ID.
 */
package com.valberia.render;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sound effects on one SoundPool. A path that starts with "/" is a file, else an asset of the APK.
 */
public class GameSound
{
	private static final int MAX_STREAMS = 5;

	private final Context context;
	private final SoundPool soundPool;
	private final HashMap<String, Integer> soundIds = new HashMap<String, Integer>();
	private final ArrayList<Integer> streamIds = new ArrayList<Integer>();
	private float volume = 1.0f;

	public GameSound( Context context )
	{
		this.context = context;
		soundPool = new SoundPool.Builder().setMaxStreams( MAX_STREAMS ).build();
	}

	public int preloadEffect( String path )
	{
		// The cache is keyed by the exact path string, so one file named by two different strings
		// is loaded twice.
		Integer soundId = soundIds.get( path );
		if ( soundId == null )
		{
			try
			{
				if ( path.startsWith( "/" ) )
				{
					soundId = soundPool.load( path, 1 );
				}
				else
				{
					// SoundPool keeps its own copy of the descriptor.
					AssetFileDescriptor fd = context.getAssets().openFd( path );
					soundId = soundPool.load( fd, 1 );
					fd.close();
				}
			}
			catch ( Exception e )
			{
				Log.e( "GameSound", "cannot load " + path, e );
				// 0 is not cached, so the next call tries the load again. SoundPool.play with
				// sound ID 0 fails and gives stream 0.
				return 0;
			}
			soundIds.put( path, soundId );
		}
		return soundId;
	}

	public void preloadEffect( String name, byte[] bytes )
	{
		preloadEffect( GameMusic.writeToCache( context, name, bytes ) );
	}

	public int playEffect( String path, boolean isLoop )
	{
		// A loop value of -1 repeats until stopped and 0 plays once. Priority 1 and rate 1.0 are
		// fixed.
		int streamId = soundPool.play( preloadEffect( path ), volume, volume, 1, isLoop ? -1 : 0, 1.0f );
		if ( streamId != 0 )
			streamIds.add( streamId );
		// SoundPool stops the oldest stream beyond MAX_STREAMS, so only the newest ones can still sound.
		if ( streamIds.size() > MAX_STREAMS )
			streamIds.remove( 0 );
		return streamId;
	}

	public void pauseEffect( int streamId )
	{
		soundPool.pause( streamId );
	}

	public void resumeEffect( int streamId )
	{
		soundPool.resume( streamId );
	}

	public void stopEffect( int streamId )
	{
		soundPool.stop( streamId );
		// Integer.valueOf makes remove drop the element equal to the ID, not the element at that
		// index.
		streamIds.remove( Integer.valueOf( streamId ) );
	}

	public void pauseAllEffects()
	{
		for ( int streamId : streamIds )
			soundPool.pause( streamId );
	}

	public void resumeAllEffects()
	{
		for ( int streamId : streamIds )
			soundPool.resume( streamId );
	}

	public void stopAllEffects()
	{
		for ( int streamId : streamIds )
			soundPool.stop( streamId );
		streamIds.clear();
	}

	public void unloadEffect( String path )
	{
		Integer soundId = soundIds.remove( path );
		if ( soundId != null )
			soundPool.unload( soundId );
	}

	public float getEffectsVolume()
	{
		return volume;
	}

	public void setEffectsVolume( float volume )
	{
		this.volume = volume;
		for ( int streamId : streamIds )
			soundPool.setVolume( streamId, volume, volume );
	}

	public void end()
	{
		soundPool.release();
		soundIds.clear();
		streamIds.clear();
	}
}
