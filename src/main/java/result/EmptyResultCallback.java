/*
 * Activity result callback that ignores whatever result it receives.
 */
package result;

import androidx.activity.result.ActivityResultCallback;

public final class EmptyResultCallback implements ActivityResultCallback<Object> {
    @Override
    public final void onActivityResult(Object result) {
    }
}
