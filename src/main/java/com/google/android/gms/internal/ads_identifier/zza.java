package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base class. It holds the remote binder and the interface descriptor written at the
 * head of every request.
 */
public class zza implements IInterface {
    public final String zzb;
    public final IBinder zza;

    public zza(IBinder iBinder, String descriptor) {
        this.zza = iBinder;
        this.zzb = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.zza;
    }

    /**
     * Returns a new request parcel that starts with the interface token, which the receiving side
     * checks.
     */
    public final Parcel ek() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zzb);
        return obtain;
    }

    // Sends the request and returns the reply; the request parcel is always recycled.
    public final Parcel a(int code, Parcel request) throws RemoteException {
        // On success the caller owns the reply and must recycle it. On a RuntimeException it is
        // recycled here.
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(code, request, obtain, 0);
            // Rethrows any exception the remote side wrote, before the caller reads any results.
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }
}
