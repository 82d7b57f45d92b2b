package unnamed;

/**
 * The mod's link to the game: the settings the game hands in when it starts the mod, and the debug log.
 */
public class Config {
	private static GameSettings gameSettings;

	/**
	 * Called by the game when it starts the mod.
	 */
	public static void setGameSettings(GameSettings settings) {
		gameSettings = settings;
	}

	/**
	 * The game's settings, or null while the game has handed none.
	 */
	public static GameSettings getGameSettings() {
		return gameSettings;
	}

	public static void dbg(String s) {
		System.out.println(s);
	}
}
