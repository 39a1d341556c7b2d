/*
 * Builds object pools that create a new instance when empty, reset instances on release and track
 * the released state of Poolable objects. The create helpers pair a SynchronizedPool with a
 * Factory and a Resetter and pass them to wrap. wrap returns a ResettingPool, which does the
 * actual acquire and release work.
 */
package pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * 工厂池
 */
public final class FactoryPools {

    /**
     * Does nothing on reset, so objects go back to the pool with their state unchanged.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
        }
    };

    //创建默认list
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        return createListPool(20);
    }

    //创建指定数量的list
    public static <T> Pools.Pool<List<T>> createListPool(int num) {
        // Each list is cleared on release, so an acquirer receives an empty list; at most num
        // lists are kept, and a release beyond that is not stored.
        return wrap(new Pools.SynchronizedPool<List<T>>(num), new Factory<List<T>>() {
            @Override
            public List<T> create() {
                return new ArrayList<>();
            }
        }, new Resetter<List<T>>() {
            @Override
            public void reset(List<T> object) {
                object.clear();
            }
        });
    }

    /**
     * Poolable objects get no resetter; only their verifier state changes on acquire and release.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, Factory<T> factory) {
        Pools.Pool<T> pool = new Pools.SynchronizedPool<>(size);
        return withDefaultResetter(pool, factory);
    }

    //无重置的资源池
    public static <T extends Poolable> Pools.Pool<T> withDefaultResetter(Pools.Pool<T> pool, Factory<T> factory) {
        return wrap(pool, factory, FactoryPools.<T>noOpResetter());
    }

    /**
     * 传入一个存储策略的对象，一个创建工厂，一个重置器，把这些连接起来 ResettingPool<T>(pool, factory, resetter)
     */
    public static <T> Pools.Pool<T> wrap(
            Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new ResettingPool<>(pool, factory, resetter);
    }

    /**
     * 返回无操作的重置器
     */
    public static <T> Resetter<T> noOpResetter() {
        // The unchecked cast works for any T because the shared resetter never touches its
        // argument.
        return (Resetter<T>) NO_OP_RESETTER;
    }

    public interface Factory<T> {
        T create();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * 支持可以防止自己泄漏的事例
     */
    public interface Poolable {

        StateVerifier getVerifier();
    }

    /**
     * Adds creation and state tracking around another Pool. acquire() falls back to the factory when the
     * wrapped pool yields null. release() marks the object released and resets it before passing it on.
     */
    public static final class ResettingPool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(Pools.Pool<T> pool, Factory<T> factory,
                      Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        //获取
        @Override
        public T acquire() {
            // An empty wrapped pool returns null, which triggers a fresh instance from the
            // factory.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Marking an acquired object as not released lets its verifier accept use again after
            // an earlier release.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setReleased(false);
            }
            return result;
        }

        //存放
        @Override
        public boolean release(T instance) {
            // Set before pool.release runs, so the object reports released even when pool.release returns
            // false and the object is not kept.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setReleased(true);
            }
            // Reset runs before the object re-enters the pool, so stored objects are already
            // cleared; an object the pool rejects is reset too.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }
}
