/*
 * Asks a bound store service for the app's latest version code and hands it to a result callback.
 * Once the service connects, the package name goes out in transaction 1, and the long read from
 * the reply goes to callback.onActivityResult.
 */
package update;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import listeners.ResultCallback;

/** Transaction 1 sends the package name; the store answers its latest version code. */
public final class UpdateCheckConnection implements ServiceConnection {
    public static UpdateCheckConnection current;
    public final ResultCallback callback;

    public UpdateCheckConnection(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        try {
            data.writeString(callback.activity.getPackageName());
            // transact with flags 0 waits for the service's reply; on a RemoteException the
            // callback is skipped, so no version is delivered.
            service.transact(1, data, reply, 0);
            callback.onActivityResult(reply.readLong());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Both parcels are recycled after the try, on the RemoteException path as well as on
        // success.
        data.recycle();
        reply.recycle();
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
