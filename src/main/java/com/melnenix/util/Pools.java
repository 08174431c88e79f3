/*
 * Fixed-capacity object pool that hands instances back in last-in, first-out order.
 */
package com.melnenix.util;

public final class Pools {
	private Pools() {
	}

	public static class SimplePool<T> {
		private final Object[] items;
		private int size;

		public SimplePool(int maxPoolSize) {
			if (maxPoolSize <= 0) {
				throw new IllegalArgumentException(
						"The max pool size must be > 0");
			}
			this.items = new Object[maxPoolSize];
		}

		private boolean contains(T instance) {
			boolean found = false;
			int i = 0;
			for (;;) {
				if (i >= this.size)
					break;
				if (this.items[i] == instance) {
					found = true;
					break;
				}
				i++;
			}
			return found;
		}

		/**
		 * Takes the most recently released instance out of the pool, or null when it is empty.
		 */
		@SuppressWarnings("unchecked")
		public T acquire() {
			if (this.size > 0) {
				int last = this.size - 1;
				T instance = (T) this.items[last];
				this.items[last] = null;
				this.size -= 1;
				return instance;
			}
			return null;
		}

		/**
		 * Instances are compared by identity, so releasing the same object twice throws; when the
		 * pool is full the instance is not stored and false is returned. With capacity 2,
		 * releasing a, b and c keeps a and b, returns false for c, and acquire then yields b.
		 */
		public boolean release(T instance) {
			if (contains(instance)) {
				throw new IllegalStateException("Already in the pool!");
			}
			boolean kept = false;
			if (this.size < this.items.length) {
				this.items[this.size] = instance;
				this.size += 1;
				kept = true;
			}
			return kept;
		}
	}
}
