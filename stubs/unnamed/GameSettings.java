package unnamed;

/**
 * Stand-in for the game's settings class. The game itself is not part of this project.
 */
public class GameSettings {
	/**
	 * The render distance in chunks.
	 */
	public int e;
}
