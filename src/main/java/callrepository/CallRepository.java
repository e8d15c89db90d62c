/*
 * Holds the call screen's PermissionFlag, created from the given context when the repository is
 * built.
 */
package callrepository;

import android.content.Context;

import viewmodel.PermissionFlag;

public final class CallRepository {
    public final PermissionFlag settings;

    public CallRepository(Context context) {
        settings = new PermissionFlag(context);
    }
}
