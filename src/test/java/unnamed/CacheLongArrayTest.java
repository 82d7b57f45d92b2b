/*
 * Checks that CacheLongArray.allocate(300) gives an all-zero long[] of length 300.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class CacheLongArrayTest {
	@Test
	public void allocatesZeroedArrayOfSize() {
		assertArrayEquals(new long[300], CacheLongArray.allocate(300));
	}
}
