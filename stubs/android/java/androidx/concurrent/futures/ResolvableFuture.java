// Stand-in for AndroidX concurrent's ResolvableFuture; only for code the app never reaches.
package androidx.concurrent.futures;

public final class ResolvableFuture {
}
