/*
 * Reuses objects. newObject hands back the last freed object, or creates one through the factory
 * when none are free. free keeps up to maxSize objects and drops the rest.
 */
package cooper.framework;

import java.util.ArrayList;
import java.util.List;

public class Pool<T> {

	public interface PoolObjectFactory<T> {
		public T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		freeObjects = new ArrayList<T>(maxSize);
	}

	public T newObject() {
		if (freeObjects.isEmpty()) {
			return factory.createObject();
		}
		// Reused objects keep their old field values, so callers set each field they need.
		return freeObjects.remove(freeObjects.size() - 1);
	}

	public void free(T object) {
		if (freeObjects.size() < maxSize) {
			freeObjects.add(object);
		}
	}
}
