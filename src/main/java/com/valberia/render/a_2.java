package com.valberia.render;

/**
 * The title and message of a message box, handed from showMessageBox to the dialog handler.
 */
public class a_2
{
	public final String a;
	public final String b;

	public a_2( String a, String b )
	{
		this.a = a;
		this.b = b;
	}
}
