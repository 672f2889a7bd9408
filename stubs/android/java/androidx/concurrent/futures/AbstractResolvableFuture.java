// Stand-in for AndroidX concurrent's AbstractResolvableFuture internals (private there); only for code the app never reaches.
package androidx.concurrent.futures;

public final class AbstractResolvableFuture {
    public static AtomicHelper ATOMIC_HELPER;

    public static void complete(Object future) {
    }

    public static final class AtomicHelper {
        public boolean casValue(Object future, Object expect, Object update) {
            return false;
        }
    }

    public static final class Failure {
        public Failure(Throwable exception) {
        }
    }
}
