/*
 * Pools power-of-two byte arrays in buckets indexed by log2 of their size. allocate takes an array
 * from the matching bucket or creates one, and free zeroes an array and keeps it if its bucket has
 * room. Bucket limits scale with render distance and are recomputed at most about once a second.
 * Hit ratios and peaks are logged every five seconds.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class ByteArray {
	private static Deque<byte[]>[] buckets = new Deque[33];
	private static int[] bucketHits = new int[33];
	private static int[] bucketMisses = new int[33];
	private static int[] bucketFull = new int[33];
	private static int[] bucketMax = new int[33];
	/**
	 * Per-bucket limit on pooled arrays; buckets left at zero never keep freed arrays.
	 */
	private static int[] BUCKETS_CAPACITY = new int[33];
	private static long lastUpdateMs = System.currentTimeMillis();
	private static int allocateCount = 0;
	private static long timeCheckMs;

	static {
		// Runs before the deques are built so each starts with a capacity matching its limit.
		update();
		for (int i = 0; i < buckets.length; i++) {
			buckets[i] = new ArrayDeque<>(BUCKETS_CAPACITY[i]);
		}
		timeCheckMs = System.currentTimeMillis();
	}

	public static void update() {
		int renderDistanceChunks = 8;
		if (Config.getGameSettings() != null) {
			// Uses field e of the game settings when they exist, otherwise 8.
			renderDistanceChunks = Config.getGameSettings().e;
		}
		Arrays.fill(BUCKETS_CAPACITY, 0);
		// Index 12 holds 4096-byte arrays, so it gets 32*8=256 slots at the default distance of 8.
		BUCKETS_CAPACITY[8] = 8 * renderDistanceChunks;
		BUCKETS_CAPACITY[11] = 128 * renderDistanceChunks;
		BUCKETS_CAPACITY[12] = 32 * renderDistanceChunks;
		BUCKETS_CAPACITY[15] = 4 * renderDistanceChunks;
		BUCKETS_CAPACITY[16] = 1 * renderDistanceChunks;
	}

	public static synchronized byte[] allocate(int size) {
		// Sizes that are not a power of two bypass the pool.
		if (Integer.highestOneBit(size) != size) {
			return new byte[size];
		}
		debugState();
		int index = getBucketIndex(size);
		allocateCount++;
		// Limits refresh only after 1000 pooled allocations and more than a second since the last
		// refresh.
		if (allocateCount > 1000) {
			allocateCount = 0;
			long now = System.currentTimeMillis();
			if (now > lastUpdateMs + 1000L) {
				lastUpdateMs = System.currentTimeMillis();
				update();
			}
		}
		Deque<byte[]> bucket = buckets[index];
		if (bucket.isEmpty()) {
			bucketMisses[index] += 1;
			return new byte[size];
		}
		bucketHits[index] += 1;
		return bucket.pollFirst();
	}

	public static synchronized void free(byte[] arr) {
		if (arr == null) {
			return;
		}
		int size = arr.length;
		if (Integer.highestOneBit(size) != size) {
			return;
		}
		int index = getBucketIndex(arr.length);
		Deque<byte[]> bucket = buckets[index];
		// A full bucket drops the array and counts the rejection.
		if (bucket.size() >= BUCKETS_CAPACITY[index]) {
			bucketFull[index] += 1;
			return;
		}
		if (bucket.size() > bucketMax[index]) {
			bucketMax[index] = bucket.size();
		}
		// Zeroed so a later allocate hands out an array that looks newly made.
		Arrays.fill(arr, (byte) 0);
		bucket.addFirst(arr);
	}

	private static int getBucketIndex(int size) {
		// Ceiling of log2: 4096 gives 32-20=12, and 5 gives 32-29=3.
		return 32 - Integer.numberOfLeadingZeros(size - 1);
	}

	public static int roundUpPowerOf2(int size) {
		return 1 << getBucketIndex(size);
	}

	private static void debugState() {
		if (System.currentTimeMillis() > timeCheckMs + 5000L) {
			timeCheckMs = System.currentTimeMillis();
			String dbg = getDbg();
			if (dbg.length() > 0) {
				Config.dbg(dbg);
			}
			// Counters reset after each report, so each report covers one five-second window.
			Arrays.fill(bucketHits, 0);
			Arrays.fill(bucketMisses, 0);
			Arrays.fill(bucketFull, 0);
			Arrays.fill(bucketMax, 0);
		}
	}

	private static String getDbg() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < buckets.length; i++) {
			int hits = bucketHits[i];
			int misses = bucketMisses[i];
			int max = bucketMax[i];
			if (hits + misses <= 0) {
				continue;
			}
			if (sb.length() > 0) {
				sb.append(", ");
			}
			double hitRatio = 1.0D * hits / (hits + misses);
			sb.append(String.format("%d: %.2f/%d", 1 << i, hitRatio, max));
		}
		return sb.toString();
	}
}
