/*
 * Keeps at most one prepared MediaPlayer together with the path it was loaded from. Loading the
 * same path again reuses that player, and a new path releases the old player first.
 * playBackgroundMusic goes through preload, then sets looping and restarts from zero. Pause and
 * resume share a paused flag, so resume only restarts what pause stopped. Byte arrays from the
 * engine are first written to the cache directory and then loaded by file path, and GameSound uses
 * the same helper.
 */
package com.valberia.render;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Background music on one MediaPlayer. A path that starts with "/" is a file, else an asset of the APK.
 */
public class GameMusic
{
	private static final String TAG = "GameMusic";

	private final Context context;
	private MediaPlayer player;
	private String currentPath;
	private boolean paused;
	private float volume = 1.0f;

	public GameMusic( Context context )
	{
		this.context = context;
	}

	public void preloadBackgroundMusic( String path )
	{
		// When the same path already has a live player, it is kept, so playing the current track
		// restarts it instead of loading it again.
		if ( player != null && path.equals( currentPath ) )
			return;
		// Releases the previous player and clears the path and the paused flag before loading, so
		// if this load fails, no player remains.
		end();
		try
		{
			MediaPlayer mediaPlayer = new MediaPlayer();
			if ( path.startsWith( "/" ) )
			{
				mediaPlayer.setDataSource( path );
			}
			else
			{
				AssetFileDescriptor fd = context.getAssets().openFd( path );
				mediaPlayer.setDataSource( fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength() );
				// MediaPlayer lets the caller close the descriptor as soon as setDataSource
				// returns.
				fd.close();
			}
			mediaPlayer.prepare();
			mediaPlayer.setVolume( volume, volume );
			// player and currentPath are set only after prepare succeeds, so a failed load leaves
			// both null.
			player = mediaPlayer;
			currentPath = path;
		}
		catch ( Exception e )
		{
			Log.e( TAG, "cannot load " + path, e );
		}
	}

	public void preloadBackgroundMusic( String name, byte[] bytes )
	{
		preloadBackgroundMusic( writeToCache( context, name, bytes ) );
	}

	public void playBackgroundMusic( String path, boolean isLoop )
	{
		preloadBackgroundMusic( path );
		if ( player != null )
		{
			player.setLooping( isLoop );
			rewindBackgroundMusic();
		}
	}

	public void pauseBackgroundMusic()
	{
		if ( player != null && player.isPlaying() )
		{
			player.pause();
			paused = true;
		}
	}

	public void resumeBackgroundMusic()
	{
		if ( player != null && paused )
		{
			player.start();
			paused = false;
		}
	}

	public void rewindBackgroundMusic()
	{
		if ( player != null )
		{
			player.seekTo( 0 );
			player.start();
			paused = false;
		}
	}

	public void stopBackgroundMusic()
	{
		end();
	}

	public boolean isBackgroundMusicPlaying()
	{
		return player != null && player.isPlaying();
	}

	public float getBackgroundVolume()
	{
		return volume;
	}

	public void setBackgroundVolume( float volume )
	{
		this.volume = volume;
		if ( player != null )
			player.setVolume( volume, volume );
	}

	public void end()
	{
		if ( player != null )
		{
			player.release();
			player = null;
		}
		currentPath = null;
		paused = false;
	}

	/** Writes bytes that the engine hands over to a file of that name in the cache directory. */
	static String writeToCache( Context context, String name, byte[] bytes )
	{
		File file = new File( context.getCacheDir(), name );
		try
		{
			FileOutputStream out = new FileOutputStream( file );
			try
			{
				out.write( bytes );
			}
			finally
			{
				out.close();
			}
		}
		catch ( IOException e )
		{
			Log.e( TAG, "cannot write " + file, e );
		}
		return file.getPath();
	}
}
