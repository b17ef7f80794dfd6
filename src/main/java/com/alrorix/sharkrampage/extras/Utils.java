package com.alrorix.sharkrampage.extras;

public class Utils {
	/** The multiplayer room joined; empty in a single-player game. */
	public static String roomID = "";
}
