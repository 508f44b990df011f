package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method's transaction code must match the numbering of the remote IAdvertisingIdService
 * interface.
 */
public final class zzg extends zza implements zze {
    public zzg(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = a(1, ek());
        // Values must be read in the order the service wrote them. Each method recycles the reply,
        // because a() hands ownership to the caller.
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override
    public final boolean zzb(boolean limited) throws RemoteException {
        Parcel request = ek();
        zzc.zza(request, true);
        Parcel reply = a(2, request);
        boolean result = zzc.zza(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean zzc() throws RemoteException {
        Parcel reply = a(6, ek());
        boolean result = zzc.zza(reply);
        reply.recycle();
        return result;
    }
}
