/*
 * Checks ByteArray through its public calls. Freed power-of-two arrays come back zeroed from
 * allocate, while other lengths do not. How many freed arrays are kept follows the Config settings
 * after update. roundUpPowerOf2 rounds up, and an allocate more than five seconds after earlier
 * ones prints size statistics.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;

public class ByteArrayTest {
	@Test
	public void reusesFreedPowerOfTwoArraysZeroed() {
		byte[] arr = ByteArray.allocate(2048);
		arr[5] = 9;
		ByteArray.free(arr);
		assertSame(arr, ByteArray.allocate(2048));
		// arr is the reused array, so this shows the 9 written at index 5 was cleared.
		assertArrayEquals(new byte[2048], arr);

		byte[] plain = ByteArray.allocate(1000);
		assertEquals(1000, plain.length);
		ByteArray.free(plain);
		// 1000 is not a power of two, so the freed array is expected not to come back.
		assertNotSame(plain, ByteArray.allocate(1000));
		assertEquals(0, ByteArray.allocate(0).length);
	}

	@Test
	public void capacitiesFollowRenderDistance() {
		GameSettings settings = new GameSettings();
		settings.e = 2;
		Config.setGameSettings(settings);
		ByteArray.update();
		// With settings.e at 2 only 16 of 100 freed arrays return; with null settings, 64.
		assertEquals(16, keptOf(100));
		Config.setGameSettings(null);
		ByteArray.update();
		assertEquals(64, keptOf(100));
	}

	/**
	 * Frees n new 256-byte arrays, then allocates n and counts how many of the freed ones came back.
	 */
	private static int keptOf(int n) {
		Map<byte[], Boolean> freed = new IdentityHashMap<>();
		for (int i = 0; i < n; i++) {
			byte[] arr = new byte[256];
			freed.put(arr, true);
			ByteArray.free(arr);
		}
		int kept = 0;
		for (int i = 0; i < n; i++) {
			if (freed.containsKey(ByteArray.allocate(256))) {
				kept++;
			}
		}
		return kept;
	}

	@Test
	public void roundsUpToPowerOfTwo() {
		assertEquals(8, ByteArray.roundUpPowerOf2(5));
		assertEquals(8, ByteArray.roundUpPowerOf2(8));
		assertEquals(1, ByteArray.roundUpPowerOf2(1));
	}

	@Test
	public void logsStatisticsEveryFiveSeconds() throws InterruptedException {
		ByteArray.free(ByteArray.allocate(2048));
		ByteArray.allocate(2048);
		Thread.sleep(5100);
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		try {
			ByteArray.allocate(2048);
		} finally {
			System.setOut(out);
		}
		assertTrue(log.toString(), log.toString().matches("(?s).*2048: \\d\\.\\d\\d/\\d+.*"));
	}
}
