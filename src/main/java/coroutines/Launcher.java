/*
 * Starts task in the given scope with kotlinx BuildersKt.launch and CoroutineStart.DEFAULT, so it
 * is scheduled at once. The returned Job can be used to cancel or join it.
 */
package coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Kotlin's launch with its default arguments; the int is the default-argument mask (3).
 */
public class Launcher {

    public static Job launch(CoroutineScope scope, CoroutineContext context,
                             Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> task, int mask) {
        // A null context becomes EmptyCoroutineContext, so the coroutine takes everything from the
        // scope's own context.
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
    }
}
