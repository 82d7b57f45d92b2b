package unnamed;

/**
 * Stand-in for the game's class: the base of its NBT values. The game itself is not part of this project.
 */
public abstract class gn {
	/**
	 * Copies this value.
	 */
	public abstract gn b();
}
