/*
 * Kotlin-style one-argument callback that reads the shared LogHolder logger and returns
 * Unit.INSTANCE.
 */
package listeners;

import helper.LogHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;

public final class UserListErrorListener implements Function1<Object, Unit> {

    @Override
    public final Unit invoke(Object error) {
        Logger logger = LogHolder.logger;
        return Unit.INSTANCE;
    }
}
