package hashing;

import java.util.PriorityQueue;

import app.ads.HashEntry;
import app.ads.HashUtil;

/**
 * The ads SDK's rolling word hash under another name: a window of words hashes as a polynomial in BASE of its
 * words' hashes, modulo MOD; addHash keeps the limit smallest hashes.
 */
public final class ExtensionsKt {
    public static final long BASE = 16785407L;
    public static final long MOD = 1073807359L;

    public static long hashRange(String[] words, int start, int count) {
        long hash = 0;
        for (int i = start; i < start + count; i++) {
            hash = (hash * BASE + (HashUtil.hashWord(words[i]) + 2147483647L) % MOD) % MOD;
        }
        return hash;
    }

    public static String joinRange(String[] words, int start, int count) {
        StringBuilder text = new StringBuilder();
        for (int i = start; i < start + count; i++) {
            text.append(i == start ? "" : " ").append(words[i]);
        }
        return text.toString();
    }

    /** base to the power exponent, modulo MOD. */
    public static long modPow(int base, int exponent) {
        long result = 1;
        for (int i = 0; i < exponent; i++) {
            result = result * base % MOD;
        }
        return result;
    }

    /** Keeps hash if fewer than limit are kept or it is smaller than the largest kept one, which then goes. */
    public static void addHash(int limit, long hash, String text, int wordCount, PriorityQueue<HashEntry> queue) {
        for (HashEntry entry : queue) {
            if (entry.value == hash) {
                return;
            }
        }
        if (queue.size() < limit) {
            queue.add(new HashEntry(hash, text, wordCount));
        } else if (limit > 0 && hash < queue.peek().value) {
            queue.poll();
            queue.add(new HashEntry(hash, text, wordCount));
        }
    }
}
