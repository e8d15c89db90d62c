/*
 * Activity result contract for a single runtime permission request, delegating all work to the
 * AndroidX RequestPermission contract.
 */
package request;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class RequestContract extends ActivityResultContract<String, Boolean> {
    /**
     * The input is the permission name, and the index is stored but not used by either method.
     */
    public final ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
    public final int index;

    public RequestContract(int index) {
        this.index = index;
    }

    @Override
    public final Intent createIntent(Context context, String input) {
        return contract.createIntent(context, input);
    }

    @Override
    public final Boolean parseResult(int resultCode, Intent intent) {
        // Yields true only when the permission was granted.
        return contract.parseResult(resultCode, intent);
    }
}
