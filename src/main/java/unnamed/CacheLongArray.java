/*
 * Allocates long arrays directly; free keeps nothing, so no array is reused.
 */
package unnamed;

public class CacheLongArray {
	public static synchronized long[] allocate(int size) {
		return new long[size];
	}

	public static synchronized void free(long[] arr) {
	}
}
