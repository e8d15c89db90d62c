// Stand-in for the app store's update-check service: transaction 1 reads a package name, answers a version code.
package storestub;

import android.os.Binder;
import android.os.Parcel;

public final class StoreBinder extends Binder {
    public long latestVersion;
    public String askedPackage;

    public StoreBinder(long latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        askedPackage = data.readString();
        reply.writeLong(latestVersion);
        return true;
    }
}
